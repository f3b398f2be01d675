/*
 * Invitation screen: it loads the reward amounts once in onCreate and routes taps. The two share
 * buttons both open ShareActivity, differing only in the "type" extra ("2" or "1"), and the list
 * button opens InviteListActivity. InviteRequestCallback receives the reward response; the Holder
 * views hold the two reward texts.
 */
package com.kd8341.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.ShareMoney;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;

import java.util.Map;

import newx.app.BaseActivity;
import newx.component.net.HttpRequest;
import newx.util.UIUtils;

public class InviteActivity extends BaseActivity implements View.OnClickListener {
	String requestTag;
	private HttpErrorHandler callback = new InviteRequestCallback(this);

	Holder views;

	/**
	 * Its fields are filled from the layout by UIUtils.findView in onCreate.
	 */
	public static class Holder {
		TextView paonan_reward;
		TextView user_reward;
	}

	private void loadReward() {
		Map<String, Object> map = AppUtils.accessTokenParams();
		requestTag = HttpRequest.getInstance().get(this, ApiUrls.shareMoneyUrl, map, ShareMoney.class, callback, false);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.paonan:
				intent = new Intent(this, ShareActivity.class);
				intent.putExtra("type", "2");
				break;
			case R.id.user:
				intent = new Intent(this, ShareActivity.class);
				intent.putExtra("type", "1");
				break;
			case R.id.list:
				intent = new Intent(this, InviteListActivity.class);
		}

		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);

		views = UIUtils.findView(this, Holder.class);
		// The views are named as strings here; these names must match the ids handled in onClick.
		UIUtils.onClick(this, new String[]{"list", "paonan", "user"}, this);

		loadReward();
	}
}
