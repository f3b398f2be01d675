/*
 * Reward entries together with the total award, kept as a String.
 */
package com.kd8341.courier.model;

import java.util.List;

public class RewardList {

	/**
	 * 奖励列表
	 */
	public List<Reward> data;

	/**
	 * 总奖励金额
	 */
	public String total;

}
