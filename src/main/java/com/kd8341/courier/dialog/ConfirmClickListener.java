/*
 * Forwards a click on the region dialog's OK button to RegionDialog.confirm, which decides whether
 * to close.
 */
package com.kd8341.courier.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{

	ConfirmClickListener(RegionDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.confirm();
	}

	final RegionDialog dialog;

}
