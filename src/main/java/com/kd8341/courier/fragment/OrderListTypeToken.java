/*
 * Subclassing TypeToken captures List<Order>, so getType() returns the type with its element type
 * intact for parsing the near-order response.
 */
package com.kd8341.courier.fragment;

import com.google.gson.reflect.TypeToken;
import com.kd8341.courier.model.Order;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<Order>> {
	final NearOrderFragment owner;
	
	OrderListTypeToken(NearOrderFragment nearOrderFragment) {
		owner = nearOrderFragment;
	}
}
