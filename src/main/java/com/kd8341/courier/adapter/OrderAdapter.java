/*
 * Renders rows for two kinds of order, told apart by orderType. Type "1" rows show the delivery
 * address, the distance and the item type. Other rows hide those parts and show a voice clip
 * length when a file is attached. The status column shows either a price label or the order's
 * status name, depending on showReward.
 */
package com.kd8341.courier.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.model.Order;
import com.kd8341.courier.util.AppUtils;

import newx.util.Utils;
import newx.widget.BaseXListAdapter;

public class OrderAdapter extends BaseXListAdapter<Order> {

	/**
	 * When true, the status column labels the price as a reward for type "1" orders and as a tip
	 * for all others.
	 */
	private boolean showReward;
	public OrderAdapter(Context context, boolean showReward) {
		super(context);
		this.showReward = showReward;
	}

	@Override
	public View getListView(int position, View convertView, ViewGroup parent) {
		Holder holder = findViewHolder(convertView, R.layout.order_item, Holder.class);
		Order order = getItem(position);
		holder.name.setText(order.name);
		holder.time.setText("立即取货".equals(order.bookTime) ? "立即取货" : order.bookTime);
		holder.from.setText(order.shipperAddress);
		holder.reward.setText(order.price + " 元");
		
		boolean isGrab = "1".equals(order.orderType);
		holder.icon.setImageResource(isGrab ? R.drawable.icon_refund_1 : R.drawable.icon_refund_0);
		holder.pos.setText(isGrab ? "从 " : "");
		holder.toLay.setVisibility(isGrab ? View.VISIBLE : View.GONE);
		holder.distance.setVisibility(isGrab ? View.VISIBLE : View.GONE);
		holder.typeLay.setVisibility(isGrab ? View.VISIBLE : View.GONE);
		if (isGrab) {
			holder.to.setText(order.deliveryAddress);
			// The distance is divided by 1000 before formatting, so a value of 2350 is passed as
			// 2.35 and shown with a km suffix.
			holder.distance.setText(AppUtils.formatMoney(order.distance / 1000f) + " km");
			holder.type.setText(order.itemTypeName);
			
			// Voice clips apply only to orders that are not type "1", so those rows hide the voice
			// field here.
			holder.voice.setVisibility(View.GONE);
		} else {
			if (Utils.isEmpty(order.file)) {
				holder.voice.setVisibility(View.GONE);
			} else {
				holder.voice.setVisibility(View.VISIBLE);
				holder.voice.setText(order.length + " 秒");
			}
		}
		if (showReward) {
			holder.status.setText(isGrab ? "酬劳" : "小费");
		} else {
			holder.status.setText(order.statusName);
		}
		
		return rowView;
	}

	public static class Holder {

		ImageView icon;
		TextView name;
		TextView time;
		TextView status;
		TextView from;
		TextView pos;
		TextView to;
		TextView reward;
		TextView distance;
		TextView type;
		TextView voice;
		
		View toLay;
		View typeLay;
	}

}
