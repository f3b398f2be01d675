/*
 * Serializable image attached to an order, an int type and URL.
 */
package com.kd8341.courier.model;

import java.io.Serializable;

public class OrderImage implements Serializable {

	/**
	 * 类型
	 */
	public int imageType;

	/**
	 * URL
	 */
	public String url;

}
