/*
 * Logs in with a phone number and a verification code, or, when started with "login" set to false,
 * serves as the change-phone screen. The code button's current text decides the request: "语音验证"
 * asks for a voice code, "获取验证码" asks for an SMS code, and any other text makes the tap do
 * nothing. An SMS receiver is registered in onCreate and unregistered in onDestroy, where any
 * running countdown is also cancelled. Both the code request and the login request share one
 * callback, with their tags kept in separate fields.
 */
package com.kd8341.courier.activity;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.kd8341.courier.R;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;
import com.kd8341.courier.widget.HeaderWidget;

import java.util.Map;

import newx.app.BaseActivity;
import newx.component.net.HttpRequest;
import newx.util.SysUtils;
import newx.util.Utils;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneInput;
	EditText codeInput;
	TextView getCodeButton;

	/**
	 * Stays null until a countdown is started, which is why onDestroy checks it first.
	 */
	CodeCountDownTimer countDownTimer;

	/**
	 * Countdown length in milliseconds: 60 × 1000 = 60000, that is, 60 seconds.
	 */
	final int countDownMillis = 60 * 1000;
	private String phone;

	private SmsCodeReceiver smsReceiver;

	String codeRequestTag;
	String loginRequestTag;
	private HttpErrorHandler callback = new LoginRequestCallback(this);

	private void requestCode() {
		String tag = getCodeButton.getText().toString().trim();
		// Acts as a guard while the button shows anything other than these two labels, for example
		// countdown text.
		if (!"语音验证".equals(tag) && !"获取验证码".equals(tag)) {
			return;
		}

		String mobile = phoneInput.getText().toString().trim();
		if (Utils.isEmpty(mobile)) {
			Utils.showToast(this, "请输入手机号！");
			return;
		}

		// Built without access-token parameters, since the user is not logged in yet.
		Map<String, Object> map = AppUtils.newParamMap();
		map.put("phone", mobile);

		String api = "语音验证".equals(tag)
				 ? ApiUrls.authCodesVoiceUrl
				 : ApiUrls.authCodesUrl;
		codeRequestTag = HttpRequest.getInstance().execute(this, api, "POST", map, Obj.class, callback, false);
	}

	private void login() {
		phone = phoneInput.getText().toString().trim();
		if (Utils.isEmpty(phone)) {
			Utils.showToast(this, "请输入手机号！");
			return;
		}

		String code = codeInput.getText().toString();
		if (Utils.isEmpty(code)) {
			Utils.showToast(this, "请输入验证码！");
			return;
		}

		Map<String, Object> map = AppUtils.newParamMap();
		map.put("username", phone);
		map.put("authCode", code);
		// The login also sends the platform, device model, IMEI and JPush registration ID along
		// with the credentials.
		map.put("platform", "android");
		map.put("model", Build.MODEL);

		//IMEI
		String uuid = SysUtils.getImei(this);
		map.put("uuid", uuid);

		//jPush ID
		String id = JPushInterface.getRegistrationID(this);
		map.put("jpush", id);

        loginRequestTag = HttpRequest.getInstance().execute(this, ApiUrls.loginUrl, "POST", map, Obj.class, callback, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.get_code:
				requestCode();
				break;
			case R.id.login:
				login();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		HeaderWidget headerWidget = (HeaderWidget) findViewById(R.id.headerWidget);
		// Defaults to login mode when the extra is missing.
		boolean login = getIntent().getBooleanExtra("login", true);
		headerWidget.setTitle(login ? "登录" : "修改手机号");
		// In login mode the left header icon is hidden.
		headerWidget.setLeftIconVisibility(login ? View.INVISIBLE : View.VISIBLE);

		phoneInput = (EditText) findViewById(R.id.phone);
		codeInput = (EditText) findViewById(R.id.code_text);

		getCodeButton = (TextView) findViewById(R.id.get_code);
		getCodeButton.setOnClickListener(this);

		findViewById(R.id.login).setOnClickListener(this);

		IntentFilter smsReceiverFilter = new IntentFilter();
		smsReceiverFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// SMS_RECEIVED is an ordered broadcast, so the highest priority puts this receiver ahead
		// of lower-priority ones.
		smsReceiverFilter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new SmsCodeReceiver(this);
		registerReceiver(smsReceiver, smsReceiverFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(smsReceiver);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
}
