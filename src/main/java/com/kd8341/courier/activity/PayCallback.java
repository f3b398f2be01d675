/*
 * Handles the charge reply by reading its raw JSON, re-parsing the value under "data" as an object
 * and passing that object's "payParams" string to PayActivity.launchPayment.
 */
package com.kd8341.courier.activity;

import com.kd8341.courier.component.HttpErrorHandler;

import newx.component.net.Result;
import newx.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class PayCallback extends HttpErrorHandler {

	final PayActivity activity;
	
	PayCallback(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestError(String tag) {
		super.onRequestError(tag);
	}

	@Override
	public void onRequestFinish(Result result) {
		super.onRequestFinish(result);
		if (result.tag.equals(activity.chargeRequest)) {
			String data=result.json;
			try {
				JSONObject obj=new JSONObject(data);
				data=obj.getString("data");
				obj=new JSONObject(data);
				String params = obj.getString("payParams");
				activity.launchPayment(params);
			} catch (JSONException e) {
				Utils.showToast(activity, "生成支付参数失败！");
			}
		}
		
	}
	

}
