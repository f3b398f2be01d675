/*
 * Claims the shown order for the current courier by sending a PUT request with the access-token
 * parameters, and routes the reply to the activity's shared callback.
 */
package com.kd8341.courier.activity;

import android.view.View;

import com.kd8341.courier.model.Obj;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;

import java.util.Map;

import newx.component.net.HttpRequest;

class GrabClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	GrabClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Map<String, Object> params = AppUtils.accessTokenParams();
		// The order id fills the URL template's {id} placeholder, so activity.order must already
		// be set before this click can run.
		String url = ApiUrls.orderReceiveUrl.replace("{id}", activity.order.id);
		// The returned tag is stored in grabRequest so OrderDetailCallback can match the response.
		activity.grabRequest = HttpRequest.getInstance().execute(activity, url, "PUT", params, Obj.class, activity.callback, false);
	}
}
