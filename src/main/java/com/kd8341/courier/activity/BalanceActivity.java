/*
 * Shows the current user's balance and a paged list of trading records. The balance is first drawn
 * from the cached AppState.currentUser, then a user-info request refreshes it through
 * BalanceRequestCallback. Paging runs through ListActivity: prepareReq builds the request for a
 * list index and requestFinish hands back the parsed list.
 */
package com.kd8341.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.adapter.TradingAdapter;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Trading;
import com.kd8341.courier.model.User;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppState;
import com.kd8341.courier.util.AppUtils;

import java.util.List;
import java.util.Map;

import newx.app.Config;
import newx.app.ListActivity;
import newx.component.net.HttpRequest;
import newx.widget.XListView;

public class BalanceActivity extends ListActivity<Trading> implements View.OnClickListener {
	TextView balanceView;

	/**
	 * Holds the tag returned for the user-info request.
	 */
	String requestTag;
	private HttpErrorHandler callback = new BalanceRequestCallback(this);

	private void loadBalance() {
		Map<String, Object> map = AppUtils.accessTokenParams();
		// Needs AppState.currentUser to be set; its id replaces the {id} placeholder.
		String url = ApiUrls.userInfoUrl.replace("{id}", AppState.currentUser.id);
		requestTag = HttpRequest.getInstance().get(this, url, map, User.class, callback, true);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Any other view id leaves intent null, so nothing is started.
		switch (v.getId()) {
			case R.id.bankcard:
				intent = new Intent(this, BankcardActivity.class);
				break;
			case R.id.withdraw:
				intent = new Intent(this, WithdrawActivity.class);
				break;
		}

		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);

		balanceView = (TextView) findViewById(R.id.balance);
		// Shows the cached value right away; loadBalance then asks the server for the fresh one.
		balanceView.setText(AppUtils.formatMoney(AppState.currentUser.balance));

		findViewById(R.id.bankcard).setOnClickListener(this);
		findViewById(R.id.withdraw).setOnClickListener(this);

		initListView((XListView) findViewById(R.id.listView), new TradingAdapter(this));
		loadBalance();
	}

	@Override
	protected ReqObj prepareReq(int index) {
		Map<String, Object> params = AppUtils.accessTokenParams();
		// Turns an item offset into a 1-based page number; if COUNT were 10, index 0 gives page 1
		// and index 20 gives page 3.
		int page = index / Config.COUNT + 1;
		params.put("page", page + "");

		return new ReqObj(ApiUrls.tradingRecordsUrl, "GET", params, new TradingListType(this).getType());
	}

	@Override
	protected List<Trading> requestFinish(Object o) {
		// Unchecked cast; it relies on the list type passed in prepareReq.
		return (List<Trading>) o;
	}
}
