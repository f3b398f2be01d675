/*
 * Handles the order detail screen's replies, matched by the activity's loadRequest and grabRequest
 * tags. A load reply fills the views or reports failure. A grab reply either closes the screen
 * with RESULT_OK, offers a deposit top-up whose Yes button opens PayActivity through
 * GoPayClickListener, or shows the server message.
 */
package com.kd8341.courier.activity;

import android.app.Activity;

import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.dialog.ConfirmDialog;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.model.Order;
import com.kd8341.courier.util.AppState;

import newx.component.net.Result;
import newx.util.Utils;

class OrderDetailCallback extends HttpErrorHandler {

	final OrderDetailActivity activity;
	OrderDetailCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestError(String tag) {
		super.onRequestError(tag);
	}

	@Override
	public void onRequestFinish(Result result) {
		super.onRequestFinish(result);
		if (result.tag.equals(activity.loadRequest)) {
			activity.order = (Order) result.data;
			if (activity.order != null) {
				activity.fillViews();
			} else {
				Utils.showToast(activity, "查询订单信息失败！");
			}
		} else if (result.tag.equals(activity.grabRequest)) {
			Obj obj = (Obj)result.data;
			if (obj.code == 0) {
				// Code 0 means the grab succeeded: set ordersChanged and RESULT_OK, so the
				// nearby list reloads, and close the screen.
				AppState.ordersChanged = true;
				activity.setResult(Activity.RESULT_OK);
				Utils.showToast(activity, "抢单成功！");
				activity.finish();
			} else if (obj.code == 2) {
				new ConfirmDialog(activity).setTitleText("提示").setMessageText("您的信用度不足，需要追加保证金吗？")
					.setNegativeButton("否", null).setPositiveButton("是", new GoPayClickListener(this)).show();
			} else {
				Utils.showToast(activity, obj.msg);
			}
		}
	}


	
}
