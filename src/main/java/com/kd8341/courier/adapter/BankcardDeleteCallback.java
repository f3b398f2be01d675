/*
 * Reacts to the bank card delete reply matched by the adapter's deleteTag. A 204 response reloads
 * the list through the owning BankcardActivity; any other status, or a request error, shows a
 * failure toast.
 */
package com.kd8341.courier.adapter;

import com.kd8341.courier.activity.BankcardActivity;
import com.kd8341.courier.component.HttpErrorHandler;

import newx.component.net.Result;
import newx.util.Utils;

class BankcardDeleteCallback extends HttpErrorHandler {

	final BankcardAdapter adapter;
	BankcardDeleteCallback(BankcardAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onRequestError(String tag) {
		super.onRequestError(tag);
		if (tag.equals(adapter.deleteTag)) {
			Utils.showToast(adapter.context, "删除失败！");
		}
	}

	@Override
	public void onRequestFinish(Result result) {
		super.onRequestFinish(result);
		if (result.tag.equals(adapter.deleteTag)) {
			if (result.responseCode == 204) {
				((BankcardActivity)adapter.context).reload();
			} else {
				Utils.showToast(adapter.context, "删除失败！");
			}
		}
	}
	

}
