/*
 * Opens the near-order filter dialog on a tap. The dialog is created on the first tap and kept on
 * the fragment for reuse, and a NearChooseListener is attached to handle the choice.
 */
package com.kd8341.courier.fragment;

import android.view.View;

import com.kd8341.courier.dialog.NearDialog;

class NearButtonListener implements View.OnClickListener {
	final NearOrderFragment owner;
	
	NearButtonListener(NearOrderFragment nearOrderFragment) {
		owner = nearOrderFragment;
	}

	@Override
	public void onClick(View v) {
		if (owner.nearDialog == null) {
			owner.nearDialog = new NearDialog(owner.getActivity());
		}
		
		owner.nearDialog.showWithListener(new NearChooseListener(this));
	}
}
