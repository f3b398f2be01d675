package com.kd8341.courier.util;

import com.kd8341.courier.model.User;

public class AppState {

	/**
	 * 当前用户
	 */
	public static User currentUser;

	public static long lastSyncTime = 0;

	/**
	 * App是否启用 PUSH
	 */
	public static boolean pushEnabled;

	/**
	 * 定位是否可用
	 */
	public static boolean locationReady;
	
}
