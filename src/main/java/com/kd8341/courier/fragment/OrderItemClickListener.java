/*
 * Opens OrderDetailActivity for a tapped near order, passing the Order as an extra. It starts the
 * activity for result with request code 1, so NearOrderFragment can reload when the detail screen
 * returns OK.
 */
package com.kd8341.courier.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kd8341.courier.activity.OrderDetailActivity;
import com.kd8341.courier.model.Order;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final NearOrderFragment owner;
	
	OrderItemClickListener(NearOrderFragment nearOrderFragment) {
		owner = nearOrderFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions count one row above the first order, so subtracting one maps position 1
		// to adapter item 0.
		Order order = owner.adapter.getItem(position - 1);
		Intent intent = new Intent(owner.getActivity(), OrderDetailActivity.class);
		intent.putExtra("order", order);
		owner.getActivity().startActivityForResult(intent, 1);
	}
}
