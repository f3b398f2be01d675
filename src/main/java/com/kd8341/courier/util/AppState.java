/*
 * Process-wide static fields shared by screens and services: the current user, last login redirect
 * time, and UI flags.
 */
package com.kd8341.courier.util;

import com.kd8341.courier.model.User;

public class AppState {

	/**
	 * 当前用户
	 */
	public static User currentUser;

	/**
	 * 上次因 401 打开登录界面的时间
	 */
	public static long lastLoginRedirectTime = 0;

	/**
	 * 订单有变动，回到主界面时切到订单页并重新加载
	 */
	public static boolean ordersChanged;

	/**
	 * 关于界面是否打开，此时检查更新没有新版本也会提示
	 */
	public static boolean aboutUsOpen;
	
}
