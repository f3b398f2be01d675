/*
 * Shared constants: SharedPreferences name and keys, and photo compression limits and directory.
 */
package com.kd8341.courier.util;

import newx.app.Config;

public class Constant {

	public interface sp {

		/**
		 * SP name
		 */
		public static final String NAME = "courier";

		/**
		 * 上次加载通知消息时间
		 */
		public static final String LASTTIME_MSG = "lastmsg";

		/**
		 * 上次加载系统公告时间
		 */
		public static final String LASTTIME_NOTICE = "lastnotice";
	}
	
	public interface Photo {
		static final int WIDTH = 600;
		static final int HEIGHT = 600;
		/**
		 * Built from Config.cachePath once, when Photo is first initialized.
		 */
		static final String PATH = Config.cachePath + "/photo";
	}
}
