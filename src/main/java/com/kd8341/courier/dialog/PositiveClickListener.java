/*
 * Wraps a ConfirmDialog's positive button. It runs the caller's listener when one is set and then
 * always dismisses the dialog.
 */
package com.kd8341.courier.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener
{

	PositiveClickListener(ConfirmDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		if (dialog.positiveListener != null)
			dialog.positiveListener.onClick(v);
		dialog.dismiss();
	}

	final ConfirmDialog dialog;

}
