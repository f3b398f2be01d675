/*
 * Push extras payload; PushReceiver checks announcement, then message, then near_order.
 */
package com.kd8341.courier.model;

public class Push {

	/**
	 * 附近新订单订单ID
	 */
	public String near_order;

	/**
	 * 是否有新消息
	 */
	public boolean message;

	/**
	 * 是否有新公告
	 */
	public boolean announcement;

}
