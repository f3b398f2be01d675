/*
 * Holds invitation data: the link, description, share text and registration page.
 */
package com.kd8341.courier.model;

public class Invite {

	/**
	 * 邀请链接
	 */
	public String url;

	/**
	 * 邀请好友描述
	 */
	public String desc;

	/**
	 * 分享文案
	 */
	public String shareText;

	/**
	 * 注册页面
	 */
	public String regUrl;

}
