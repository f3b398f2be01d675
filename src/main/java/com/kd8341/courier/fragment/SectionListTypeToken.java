/*
 * Subclassing TypeToken captures List<Order>, so getType() keeps the element type for parsing a
 * section's order response.
 */
package com.kd8341.courier.fragment;

import com.google.gson.reflect.TypeToken;
import com.kd8341.courier.model.Order;

import java.util.List;

class SectionListTypeToken extends TypeToken<List<Order>> {
	final OrderSectionFragment owner;
	
	SectionListTypeToken(OrderSectionFragment orderSectionFragment) {
		owner = orderSectionFragment;
	}
}
