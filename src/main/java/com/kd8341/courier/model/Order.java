package com.kd8341.courier.model;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

	/**
	 * id
	 */
	public String id;

	/**
	 * 序列号
	 */
	public String sn;

	/**
	 * 名称
	 */
	public String name;

	/**
	 * 用户ID
	 */
	public String userId;

	/**
	 * 寄件人
	 */
	public String shipperName;

	/**
	 * 寄件联系方式
	 */
	public String shipperPhone;

	/**
	 * 寄件地址
	 */
	public String shipperAddress;

	/**
	 * 寄件纬度
	 */
	public String shipperLat;

	/**
	 * 寄件经度
	 */
	public String shipperLon;

	/**
	 * 收货人
	 */
	public String deliveryName;

	/**
	 * 收货人联系方式
	 */
	public String deliveryPhone;

	/**
	 * 收取地址
	 */
	public String deliveryAddress;

	/**
	 * 收取纬度
	 */
	public String deliveryLat;

	/**
	 * 收取经度
	 */
	public String deliveryLon;

	/**
	 * 配送费
	 */
	public String price;

	/**
	 * 物品价格
	 */
	public String itemPrice;

	/**
	 * 物品介绍
	 */
	public String note;

	/**
	 * 配送距离
	 */
	public float distance;

	/**
	 * 状态
	 */
	public int status;

	/**
	 * bookTime
	 */
	public String bookTime;

	/**
	 * 物品重量
	 */
	public String weight;

	/**
	 * 长
	 */
	public String length;

	/**
	 * 创建时间
	 */
	public String createTime;

	/**
	 * 物品类型
	 */
	public String itemType;

	/**
	 * 类型名称
	 */
	public String itemTypeName;

	/**
	 * 评价
	 */
	public String evaluate;

	/**
	 * 语音URL
	 */
	public String file;

	/**
	 * 类型
	 */
	public String orderType;

	/**
	 * 类型名称
	 */
	public String orderTypeName;

	/**
	 * 状态名称
	 */
	public String statusName;

	/**
	 * 用户
	 */
	public User user;
	
	/**
	 * 是否可售后
	 */
	public boolean isAftersale;
	
	/**
	 * 订单图片
	 */
	public List<OrderImage> orderImages;
}
