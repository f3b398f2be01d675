package com.kd8341.courier.model;

/**
 * 退款售后
 * 
 */
public class RefundData {

	/**
	 * 售后单信息
	 */
	public Refund data;
	
	/**
	 * 订单信息
	 */
	public Order order;

}
