/*
 * Handles the refund screen's replies. The data request fills and binds the order and refund
 * details. A successful action request marks orders as changed and reloads the refund data, and
 * that reply comes back through this callback again.
 */
package com.kd8341.courier.activity;

import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.model.RefundData;
import com.kd8341.courier.util.AppState;

import newx.component.net.Result;
import newx.util.Utils;

class RefundCallback extends HttpErrorHandler {

	final RefundActivity activity;
	RefundCallback(RefundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestError(String tag) {
		super.onRequestError(tag);
	}

	@Override
	public void onRequestFinish(Result result) {
		super.onRequestFinish(result);
		if (result.tag.equals(activity.dataRequest)) {
			RefundData data = (RefundData) result.data;
			if (data != null) {
				activity.order = data.order;
				activity.refund = data.data;
			}
			// The check runs on the activity's fields, so a null reply keeps the earlier values;
			// if both were already set, they are bound again and no failure toast is shown.
			if (activity.order != null && activity.refund != null) {
				activity.bindRefund();
			} else {
				Utils.showToast(activity, "查询售后信息失败！");
			}
		} else if (result.tag.equals(activity.actionRequest)) {
			Obj obj = (Obj)result.data;
			if (obj.code == 0) {
				AppState.ordersChanged = true;
				activity.loadRefund();
			} else {
				Utils.showToast(activity, obj.msg);
			}
		}
	}
	

}
