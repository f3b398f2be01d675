/*
 * Shows the signed-in courier's account page (avatar, balance, up and down counts, credit, and
 * badges with unread message and notice counts) and opens other screens when its rows are tapped.
 * onCreateView binds the views, wires the click handlers and opens the preferences, then calls
 * refresh. refresh reloads the avatar only when its URL changed and sends three GET requests,
 * storing each returned tag in a field. MyFragmentCallback compares each response's tag with those
 * fields: the user response updates AppState.currentUser and calls refreshStats, and the count
 * responses go through showCount. prefs must be set before refresh runs, because the message and
 * notice requests read their last-seen times from it.
 */
package com.kd8341.courier.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.activity.BalanceActivity;
import com.kd8341.courier.activity.InviteActivity;
import com.kd8341.courier.activity.MsgActivity;
import com.kd8341.courier.activity.PayActivity;
import com.kd8341.courier.activity.SettingActivity;
import com.kd8341.courier.activity.WebActivity;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Simple;
import com.kd8341.courier.model.User;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppState;
import com.kd8341.courier.util.AppUtils;
import com.kd8341.courier.util.Constant;

import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;
import newx.component.net.HttpRequest;
import newx.component.net.Result;
import newx.util.UIUtils;

public class MyFragment extends Fragment implements View.OnClickListener {
	private SharedPreferences prefs;
	
	/**
	 * Null until onCreateView runs; refresh checks it, so a call before the view exists sends
	 * nothing.
	 */
	Holder holder;

	/**
	 * One handler serves all three requests and tells the responses apart by comparing result.tag
	 * with userTag, msgTag and noticeTag.
	 */
	private HttpErrorHandler callback = new MyFragmentCallback(this);
	String userTag;
	String msgTag;
	String noticeTag;
	
	/**
	 * The caller must pass a result from a count request, because result.data is cast to Simple. A
	 * count of 0 or less hides the badge with INVISIBLE, which keeps its space in the layout; a
	 * count of 3 shows "3".
	 */
	final void showCount(TextView v, Result result) {
		Simple s = (Simple) result.data;
		v.setVisibility(s.count > 0 ? View.VISIBLE : View.INVISIBLE);
		v.setText(s.count + "");
	}

	/**
	 * Starts empty, so the first refresh with a non-empty image URL loads the avatar. Later
	 * refreshes skip the load while the URL stays the same.
	 */
	private String lastAvatar = "";
	
	private void requestUser() {
		Map<String, Object> params = AppUtils.accessTokenParams();
	
		// Fills the {id} placeholder of the user-info URL with the current user's id.
		String api = ApiUrls.userInfoUrl.replace("{id}", AppState.currentUser.id);
		// The tag is kept so the callback can recognise the User response among the three.
		userTag = HttpRequest.getInstance().get(getActivity(), api,
				params, User.class, callback, true);
	}
	
	private void requestMessages() {
		// When no last-read time is stored, the fixed early default is sent instead, so the server
		// counts from that point.
		String lastmsg = prefs.getString(Constant.sp.LASTTIME_MSG, "2015-01-01 00:00:00");
		Map<String, Object> params = AppUtils.accessTokenParams();
		params.put("time", lastmsg);
		msgTag = HttpRequest.getInstance().get(getActivity(), ApiUrls.messagesCountUrl, params, Simple.class, callback, true);
	}
	
	private void requestNotices() {
		String lastnotice = prefs.getString(Constant.sp.LASTTIME_NOTICE, "2015-01-01 00:00:00");
		Map<String, Object> params = AppUtils.accessTokenParams();
		params.put("time", lastnotice);
		noticeTag = HttpRequest.getInstance().get(getActivity(), ApiUrls.announcementsCountUrl, params, Simple.class, callback, true);
	}
	
	/**
	 * Reads only the cached AppState.currentUser. It runs once on view creation and again after
	 * each user response.
	 */
	final void refreshStats() {
		holder.balance.setText("￥" + AppUtils.formatMoney(AppState.currentUser.balance));
		holder.up.setText("" + AppState.currentUser.ups);
		holder.down.setText("" + AppState.currentUser.downs);
		holder.credit.setText("" + AppState.currentUser.credit);
	}

	public void refresh() {
		if (holder != null) {
			// TextUtils.equals also treats two nulls as equal, so a null image skips the load once
			// lastAvatar is null.
			if (!TextUtils.equals(lastAvatar, AppState.currentUser.image)) {
				AppUtils.loadImageUrl(getActivity(), AppState.currentUser.image, holder.avatar);
				lastAvatar = AppState.currentUser.image;
			}
			
			requestUser();
			requestMessages();
			requestNotices();
		}
	}

	@Override
	public void onClick(View v) {
		// Stays null for any id not handled below, so such clicks start nothing.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.invite:
			intent = new Intent(getActivity(), InviteActivity.class);
			break;
		case R.id.money:
			intent = new Intent(getActivity(), PayActivity.class);
			break;
			
		case R.id.creditLay:
			intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("title", "信用度");
			// The access token is appended directly to the end of depositUrl.
			String url = ApiUrls.depositUrl + AppState.currentUser.accessToken;
			intent.putExtra("url", url);
			break;
		case R.id.balanceLay:
			intent = new Intent(getActivity(), BalanceActivity.class);
			break;
		case R.id.notice:
			intent = new Intent(getActivity(), MsgActivity.class);
			// MsgActivity receives type 1 for notices; the msg case below passes 2.
			intent.putExtra("type", 1);
			break;
		case R.id.msg:
			intent = new Intent(getActivity(), MsgActivity.class);
			intent.putExtra("type", 2);
			break;
		case R.id.setting:
			intent = new Intent(getActivity(), SettingActivity.class);
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_my, container, false);
		// Must run before refresh and refreshStats, which both dereference holder.
		holder = UIUtils.findView(getActivity(), root,
				Holder.class);
		// Each named view gets this fragment as its click listener, so these names have to
		// correspond to the ids handled in onClick.
		UIUtils.onClick(getActivity(), root, new String[] {
				"balanceLay",
				"creditLay",
				"money",
				"invite",
				"notice",
				"msg",
				"setting" },
				this);

		// Set before refresh, whose message and notice requests read their last times from prefs.
		prefs = getActivity().getSharedPreferences(Constant.sp.NAME, Context.MODE_PRIVATE);
		
		// refresh only starts the requests. refreshStats then fills the stats from the cached
		// AppState values, so they show before the user response arrives.
		refresh();
		refreshStats();
		return root;
	}

	// Views are bound by field name
	public static class Holder {
		CircleImageView avatar;
		TextView balance;
		TextView up;
		TextView down;
		TextView credit;
		/**
		 * The two badges that showCount updates from the count responses.
		 */
		TextView msgNum;
		TextView noticeNum;
	}
}
