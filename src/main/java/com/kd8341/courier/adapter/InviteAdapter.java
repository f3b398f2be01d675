/*
 * Shows invitation rewards in a list. Each row takes the sender name, award type and award amount
 * from one Reward, uses the invite_item layout and returns the base adapter's rowView.
 */
package com.kd8341.courier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.model.Reward;

import newx.widget.BaseXListAdapter;

public class InviteAdapter extends BaseXListAdapter<Reward> {

	public InviteAdapter(Context context) {
		super(context);
	}

	@Override
	public View getListView(int position, View convertView, ViewGroup parent) {
		Holder holder = findViewHolder(convertView, R.layout.invite_item, Holder.class);
		Reward reward = getItem(position);
		holder.name.setText(reward.sendName);
		holder.status.setText(reward.awardType);
		holder.reward.setText(reward.award);
		
		return rowView;
	}

	/**
	 * Holds the three text views of one invite row.
	 */
	public static class Holder {

		TextView name;
		TextView status;
		TextView reward;
	}

}
