/*
 * Lists the user's bank cards in a single request, with pull-to-refresh turned off. Adding a card
 * opens BankcardAddActivity with request code 1, and a successful result reloads the list. When
 * started with the "choose" extra, list items get a click listener so a card can be picked.
 */
package com.kd8341.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kd8341.courier.R;
import com.kd8341.courier.adapter.BankcardAdapter;
import com.kd8341.courier.model.Bankcard;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;
import com.kd8341.courier.widget.KdListView;

import java.util.List;
import java.util.Map;

import newx.app.ListActivity;

public class BankcardActivity extends ListActivity<Bankcard> {
	BankcardAdapter adapter;
	private KdListView listView;
	private boolean chooseMode;

	/**
	 * Re-issues the list request, the same request that follows a successful add.
	 */
	public void reload() {
		request();
	}

	/**
	 * Takes a View so it can serve as a click handler.
	 */
	public void add(View v) {
		Intent intent = new Intent(this, BankcardAddActivity.class);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 matches the one used in add; a cancelled add leaves the list as it is.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			request();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcard);

		chooseMode = getIntent().getBooleanExtra("choose", false);//是否选择模式

		listView = (KdListView) findViewById(R.id.listView);

		listView.forbidRefresh();

		adapter = new BankcardAdapter(this);
		initListView(listView, adapter);

		if (chooseMode) {
			listView.setOnItemClickListener(new BankcardItemClickListener(this));
		}
	}

	@Override
	protected ReqObj prepareReq(int index) {
		Map<String, Object> params = AppUtils.accessTokenParams();

		// The index is ignored: no page parameter is sent, so every request fetches the full card
		// list.
		return new ReqObj(ApiUrls.banksUrl, "GET", params, new BankcardListType(this).getType());
	}

	@Override
	protected List<Bankcard> requestFinish(Object result) {
		return (List<Bankcard>) result;
	}
}
