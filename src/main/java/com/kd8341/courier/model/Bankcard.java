package com.kd8341.courier.model;

import java.io.Serializable;

/**
 * 银行账号
 * 
 */
public class Bankcard implements Serializable {

	/**
	 * ID
	 */
	public String id;

	/**
	 * 银行卡号
	 */
	public String bankCode;

	/**
	 * 姓名
	 */
	public String name;

	/**
	 * 开户银行
	 */
	public String bankTypeName;
}
