/*
 * Lists messages, one row each with the title, content and creation time, and supplies its own
 * placeholder text when the list is empty.
 */
package com.kd8341.courier.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.model.Msg;

import newx.widget.BaseXListAdapter;

public class MsgAdapter extends BaseXListAdapter<Msg> {

	private Context context;
	/**
	 * Type 1 selects the no-messages placeholder; any other value selects the no-announcements
	 * placeholder.
	 */
	private int type;
	public MsgAdapter(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
	}
	
	@Override
	public View getEmptyView() {
		TextView view = new TextView(context);
		// The 25-pixel top padding keeps the centered placeholder text away from the top edge of
		// the list.
		view.setPadding(0, 25, 0, 0);
		view.setGravity(Gravity.CENTER);
		view.setText(type == 1 ? "还没有消息！" : "还没有公告！");
		return view;
	}
	
	@Override
	public View getListView(int position, View convertView, ViewGroup parent) {
		Holder holder = findViewHolder(convertView, R.layout.msg_item, Holder.class);
		Msg msg = getItem(position);
		holder.name.setText(msg.title);
		holder.content.setText(msg.content);
		holder.time.setText(msg.createTime);
		
		return rowView;
	}

	public static class Holder {

		TextView name;
		TextView content;
		TextView time;
	}

}
