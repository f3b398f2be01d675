/*
 * Two share reward amounts as Strings, one for users, one for couriers.
 */
package com.kd8341.courier.model;

public class ShareMoney {

	/**
	 * 分享送用户
	 */
	public String userMoney;

	/**
	 * 分享给好友
	 */
	public String courierMoney;
}
