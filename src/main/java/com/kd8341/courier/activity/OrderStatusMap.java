/*
 * Maps order status codes 20, 30 and 40 to the detail screen's action button labels: grab order,
 * confirm pickup and confirm delivery.
 */
package com.kd8341.courier.activity;

import java.util.HashMap;

class OrderStatusMap extends HashMap<Integer, String> {

	final OrderDetailActivity activity;
	OrderStatusMap(OrderDetailActivity activity) {
		this.activity = activity;
		put(20, "我要抢单");
		put(30, "确认收货");
		put(40, "确认送达");
	}
	
}
