/*
 * One reward line: its source, the sender's name and the award amount.
 */
package com.kd8341.courier.model;

public class Reward {

	/**
	 * 来源
	 */
	public String awardType;

	/**
	 * 送人名字
	 */
	public String sendName;

	/**
	 * 奖励金额
	 */
	public String award;
}
