/*
 * One message entry holding its content, title and server creation time.
 */
package com.kd8341.courier.model;

public class Msg {

	/**
	 * 消息内容
	 */
	public String content;

	/**
	 * 服务器生成时间
	 */
	public String createTime;

	/**
	 * 标题
	 */
	public String title;
}
