/*
 * A bottom sheet listing bank types. It covers half the screen height and shows the list given to
 * the constructor. TypeAdapter draws the rows, and TypeItemClickListener reads the adapter and
 * chooseListener, reports the picked type and dismisses.
 */
package com.kd8341.courier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.kd8341.courier.R;
import com.kd8341.courier.model.BankType;
import com.kd8341.courier.widget.KdListView;

import java.util.List;

import newx.util.UIUtils;

public class TypeDialog extends Dialog
{

	public TypeDialog(Context context, List<BankType> bankTypes,
	                  OnChooseTypeListener listener)
	{
		super(context, R.style.Dialog_Fullscreen);
		this.context = context;
		this.bankTypes = bankTypes;
		this.chooseListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_list_type);
		getWindow().setGravity(Gravity.BOTTOM);
		// The height is half of what UIUtils reports as the screen height, so a 1920 screen gives
		// a 960 sheet.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, UIUtils.getScreenH(context) / 2);

		listView = (KdListView) findViewById(R.id.type_list);
		listView.setBackgroundColor(context.getResources().getColor(
				R.color.background_color));

		adapter = new TypeAdapter(this, context);
		// The list is taken as passed to the constructor, so it must be set before the first show.
		adapter.setItems(bankTypes, false);
		listView.setAdapter(adapter);

		listView.forbidRefresh();
		listView.loadComplete(false);

		listView.setOnItemClickListener(new TypeItemClickListener(this));
	}

	private Context context;

	private KdListView listView;
	/**
	 * The adapter and chooseListener are package-private so TypeItemClickListener can reach them.
	 */
	TypeAdapter adapter;

	private List<BankType> bankTypes;
	OnChooseTypeListener chooseListener;

	public interface OnChooseTypeListener
	{

		public void onChooseType(BankType type);

	}

}
