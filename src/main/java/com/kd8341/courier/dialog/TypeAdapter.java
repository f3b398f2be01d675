/*
 * Builds a row for each BankType shown by TypeDialog's list. Each row is a plain TextView with a
 * pressed-state background, and the row reuses its ViewHolder through the view tag.
 */
package com.kd8341.courier.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.model.BankType;

import newx.widget.BaseXListAdapter;

class TypeAdapter extends BaseXListAdapter<BankType>
{

	public TypeAdapter(TypeDialog dialog, Context context)
	{
		super(context);
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public View getListView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// A new row view is built only when there is no recycled view. A recycled view keeps its
		// background and holder, so only the text is reset below.
		if (convertView == null)
		{
			TextView view = new TextView(context);
			holder = new ViewHolder(this);
			holder.label = view;
			holder.label.setBackgroundResource(R.drawable.item_pressed_bg);
			view.setTag(holder);
			convertView = view;
		}
		else
			holder = (ViewHolder) convertView.getTag();

		BankType type = getItem(position);
		holder.label.setText(type.name);
		return convertView;
	}

	private Context context;

	final TypeDialog dialog;

}
