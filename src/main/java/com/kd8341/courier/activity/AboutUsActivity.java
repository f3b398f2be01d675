/*
 * Shows the installed app version and runs a forced update check on request. checkUpdate registers
 * an update listener, starts the forced check, then shows a "checking" dialog only when a network
 * connection exists, and toasts otherwise; dismissUpdateDialog closes that dialog later.
 * AppState.aboutUsOpen stays true from onCreate until onDestroy.
 */
package com.kd8341.courier.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.util.AppState;
import com.umeng.update.UmengUpdateAgent;

import newx.app.BaseActivity;
import newx.util.HttpUtils;
import newx.util.UIUtils;
import newx.util.Utils;

/**
 * Shows the app version and wires two taps: the description starts an update check, the phone
 * row opens the service dialog.
 */
public class AboutUsActivity extends BaseActivity {
	/**
	 * Built on first use by showUpdateDialog and then reused, so repeated checks show the same
	 * dialog.
	 */
	private AlertDialog updateDialog = null;

	private void initView() {
		TextView textView = (TextView) findViewById(R.id.version);
		// The label is "V " followed by the version string, for example "V 1.2".
		String version = "V " + Utils.getAppVersion(this);
		textView.setText(version);

		int side = UIUtils.getScreenW(this) / 2;
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(side, side);
		p.gravity = Gravity.CENTER_HORIZONTAL;

		findViewById(R.id.description).setOnClickListener(new AboutUsCheckUpdateListener(this));
		findViewById(R.id.phone).setOnClickListener(new AboutUsServiceListener(this));
	}

	final void checkUpdate() {
		// The listener is registered before forceUpdate, so it is already in place when the check
		// reports back.
		UmengUpdateAgent.setUpdateListener(new AboutUsUpdateListener(this));

		UmengUpdateAgent.forceUpdate(this);
		showUpdateDialog();
	}

	private void showUpdateDialog() {
		if (updateDialog == null) {
			updateDialog = new AlertDialog.Builder(this).create();
			updateDialog.setMessage("正在检查更新...");
		}

		if (HttpUtils.checkConnection(this)) {
			updateDialog.show();
		} else {
			Utils.showToast(this, "网络不给力！");
		}
	}

	/**
	 * Guards against null because it can be called before showUpdateDialog has ever built the
	 * dialog.
	 */
	final void dismissUpdateDialog() {
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.cancel();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);

		AppState.aboutUsOpen = true;
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		AppState.aboutUsOpen = false;
	}
}
