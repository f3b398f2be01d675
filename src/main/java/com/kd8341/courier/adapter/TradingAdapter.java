/*
 * Lists account transactions, one row per Trading showing its type name, its creation time and its
 * amount followed by the yuan unit.
 */
package com.kd8341.courier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.model.Trading;

import newx.widget.BaseXListAdapter;

public class TradingAdapter extends BaseXListAdapter<Trading> {

	public TradingAdapter(Context context) {
		super(context);
	}

	@Override
	public View getListView(int position, View convertView, ViewGroup parent) {
		Holder holder = findViewHolder(convertView, R.layout.trading_item, Holder.class);
		Trading trading = getItem(position);
		holder.name.setText(trading.tradingTypeName);
		holder.time.setText(trading.createTime);
		// The amount is joined to the unit exactly as stored; no rounding or formatting is
		// applied.
		holder.value.setText(trading.amount + "元");
		
		return rowView;
	}

	/**
	 * Holds the three text views of one transaction row.
	 */
	public static class Holder {

		TextView name;
		TextView time;
		TextView value;
	}

}
