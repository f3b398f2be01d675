package com.kd8341.courier.model;

import java.io.Serializable;

public class Position implements Serializable {

	/**
	 * 坐标更新时间
	 */
	public long time;

	/**
	 * 纬度
	 */
	public double lat;

	/**
	 * 经度
	 */
	public double lon;

	/**
	 * 详细地址
	 */
	public String address;

	/**
	 * 省份
	 */
	public String province;

	/**
	 * 城市
	 */
	public String city;

	/**
	 * 区
	 */
	public String district;

	/**
	 * 街道
	 */
	public String street;

	/**
	 * 街道号码
	 */
	public String streetNumber;

}
