/*
 * One balance transaction record with amount, type, type name, start and end amounts, and creation
 * time, all held as Strings.
 */
package com.kd8341.courier.model;

public class Trading {

	/**
	 * id：
	 */
	public String id;

	/**
	 * amount
	 */
	public String amount;

	/**
	 * tradingType
	 */
	public String tradingType;

	/**
	 * tradingTypeName
	 */
	public String tradingTypeName;

	/**
	 * startAmount
	 */
	public String startAmount;

	/**
	 * endAmount
	 */
	public String endAmount;

	/**
	 * createTime
	 */
	public String createTime;
}
