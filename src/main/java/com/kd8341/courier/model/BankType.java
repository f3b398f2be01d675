/*
 * Plain holder for one bank type, an id and its name.
 */
package com.kd8341.courier.model;

public class BankType {

    /**
	 * 银行类型ID
	 */
	public String id;

	/**
	 * 名称
	 */
	public String name;
}
