/*
 * Opens OrderDetailActivity for a tapped order in a status section, passing the Order as an extra.
 * Unlike the near list, it does not request a result, so no reload follows.
 */
package com.kd8341.courier.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kd8341.courier.activity.OrderDetailActivity;
import com.kd8341.courier.model.Order;

class SectionItemClickListener implements AdapterView.OnItemClickListener {
	final OrderSectionFragment owner;
	
	SectionItemClickListener(OrderSectionFragment orderSectionFragment) {
		owner = orderSectionFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracting one maps list position 1 to adapter item 0, skipping the row above the first
		// order.
		Order order = owner.adapter.getItem(position - 1);
		Intent intent = new Intent(owner.getActivity(), OrderDetailActivity.class);
		intent.putExtra("order", order);
		owner.startActivity(intent);
	}
}
