/*
 * Routes the responses to MyFragment's three requests to the right view update by comparing each
 * result's tag with the tags the fragment stored. A user response copies only balance, ups, downs
 * and credit into AppState.currentUser, redraws the stats and saves the user through
 * AccountAdaptor. Count responses update the matching badge.
 */
package com.kd8341.courier.fragment;

import com.kd8341.courier.component.AccountAdaptor;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.User;
import com.kd8341.courier.util.AppState;

import newx.component.net.Result;

class MyFragmentCallback extends HttpErrorHandler {
	final MyFragment owner;
	
	MyFragmentCallback(MyFragment myFragment) {
		owner = myFragment;
	}

	@Override
	public void onRequestError(String tag) {
		super.onRequestError(tag);
	}

	@Override
	public void onRequestFinish(Result result) {
		super.onRequestFinish(result);
		// A result whose tag matches none of the three stored tags is ignored after the base
		// handler has run.
		if (result.tag.equals(owner.userTag)) {
			User user = (User) result.data;
			AppState.currentUser.balance = user.balance;
			AppState.currentUser.ups = user.ups;
			AppState.currentUser.downs = user.downs;
			AppState.currentUser.credit = user.credit;
			owner.refreshStats();
			
			// Saved after the four fields are copied, so the stored account holds the new values.
			AccountAdaptor.getInstance().saveUser(AppState.currentUser);
		} else if (result.tag.equals(owner.msgTag)) {
			owner.showCount(owner.holder.msgNum, result);
		} else if (result.tag.equals(owner.noticeTag)) {
			owner.showCount(owner.holder.noticeNum, result);
		}
	}
}
