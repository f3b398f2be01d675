/*
 * Maps a list row click to its BankType, passes the type to the dialog's listener if one is set,
 * and then always dismisses the dialog.
 */
package com.kd8341.courier.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.kd8341.courier.model.BankType;

class TypeItemClickListener implements AdapterView.OnItemClickListener
{

	TypeItemClickListener(TypeDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// list positions are offset by one against the adapter's items
		BankType type = dialog.adapter.getItem(position - 1);
		if (dialog.chooseListener != null)
			dialog.chooseListener.onChooseType(type);

		dialog.dismiss();
	}

	final TypeDialog dialog;

}
