/*
 * Wraps a ConfirmDialog's negative button. It runs the caller's listener when one is set and then
 * always dismisses the dialog.
 */
package com.kd8341.courier.dialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener
{

	NegativeClickListener(ConfirmDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		if (dialog.negativeListener != null)
			dialog.negativeListener.onClick(v);
		dialog.dismiss();
	}

	final ConfirmDialog dialog;

}
