/*
 * Shared progress dialog. showProgress opens one for the given activity unless one is already
 * showing. hideProgress dismisses it and drops the reference, so the next show builds a fresh
 * dialog.
 */
package com.kd8341.courier.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 全局唯一的加载进度框
 */
public class ProgressHelper {

	private static final ProgressHelper instance = new ProgressHelper();

	private ProgressDialog dialog;

	public static ProgressHelper getInstance() {
		return instance;
	}

	/**
	 * 显示进度框，已在显示时不再弹出第二个
	 */
	public void showProgress(Activity activity) {
		if (dialog != null && dialog.isShowing()) return;
		dialog = new ProgressDialog(activity);
		dialog.show();
	}

	/**
	 * 隐藏进度框，可重复调用
	 */
	public void hideProgress() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
