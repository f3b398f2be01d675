/*
 * Click listener from showServiceDialog that dials the service line through AppUtils.dial with its
 * context.
 */
package com.kd8341.courier.util;

import android.content.Context;
import android.view.View;

final class CallClickListener implements View.OnClickListener {

	final Context context;

	CallClickListener(Context c) {
		this.context = c;
	}

	@Override
	public void onClick(View v) {
		AppUtils.dial(context, "4000123456");
	}

}
