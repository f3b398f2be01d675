package com.kd8341.courier.model;

/**
 * 退款售后
 * 
 */
public class Refund {

	/**
	 * 售后单ID
	 */
	public String id;
	
	/**
	 * 售后单号
	 */
	public String sn;

	/**
	 * 状态
	 */
	public int status;

	/**
	 * 原因类型
	 */
	public int reasonType;

	/**
	 * 原因类型名称
	 */
	public String reasonTypeName;

	/**
	 * 原因
	 */
	public String reason;

	/**
	 * 创建时间
	 */
	public String createTime;

	/**
	 * 状态名称
	 */
	public String statusName;

}
