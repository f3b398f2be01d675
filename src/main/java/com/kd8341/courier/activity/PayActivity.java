/*
 * Tops up a balance: the user picks Alipay or WeChat, the amount is checked, and a charge request
 * is posted; launchPayment then opens the payment screen with a charge string. The result comes
 * back in onActivityResult under request code 1, where success closes the screen and any other
 * outcome shows a message.
 */
package com.kd8341.courier.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;

import java.util.Map;

import newx.app.BaseActivity;
import newx.component.net.HttpRequest;
import newx.util.Utils;

/**
 * 充值界面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
	private EditText amountInput;

	/**
	 * These are the payment ids sent as the paymentId parameter; Alipay is the initial choice.
	 */
	protected final int typeBalance = 3, typeAlipay = 1, typeWechat = 2;
	private final int defaultType = typeAlipay;

	private int paymentId = typeAlipay;
	private TextView alipayOption;
	private TextView wechatOption;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);

		amountInput = (EditText) findViewById(R.id.amount);
		alipayOption = (TextView) findViewById(R.id.alipay);
		alipayOption.setOnClickListener(this);

		wechatOption = (TextView) findViewById(R.id.wechat);
		wechatOption.setOnClickListener(this);

		findViewById(R.id.pay).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.wechat:
				selectPayment(typeWechat);
				break;
			case R.id.alipay:
				selectPayment(typeAlipay);
				break;
			case R.id.pay:
				submitRecharge();
				break;
		}
	}

	/**
	 * 选择支付宝/微信充值
	 *
	 * @param type 1-支付宝  2-微信
	 */
	protected void selectPayment(int type) {
		// The chosen option gets the selected icon and the other gets the empty one; only the
		// right-hand drawable is set.
		paymentId = type;
		alipayOption.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				type == typeAlipay ? R.drawable.select : R.drawable.select_empty, 0);
		wechatOption.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				type == typeWechat ? R.drawable.select : R.drawable.select_empty, 0);
	}

	/**
	 * 发起充值请求
	 */
	private void submitRecharge() {
		int amount = AppUtils.parseIntSafe(amountInput.getText().toString().trim());
		// Any amount under 200 is rejected with a toast before any request is made.
		if (amount < 200) {
			Utils.showToast(this, "充值金额最少 200 元！");
			return;
		}

		Map<String, Object> params = AppUtils.accessTokenParams();
		params.put("amount", amount + "");
		params.put("paymentId", paymentId + "");
		chargeRequest = HttpRequest.getInstance().execute(this, ApiUrls.chargesUrl, "POST",
				params, Obj.class, callback, false);
	}

	String chargeRequest;

	/**
	 * 打开ping++ SDK支付界面
	 *
	 * @param chargeStr 在ping++发起支付成功后返回的字符串
	 */
	protected void launchPayment(String chargeStr) {
		Intent i = new Intent();
		String packageName = getPackageName();
		// Targets an activity in this app's own package by class name and passes the charge under
		// the key named for the ping++ SDK.
		ComponentName componentName = new ComponentName(packageName, packageName
				+ ".wxapi.WXPayEntryActivity");
		i.setComponent(componentName);
		i.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargeStr);
		startActivityForResult(i, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// With RESULT_OK the extras are read without a null check, so the payment screen
				// must return data that carries extras.
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
				// Only "success" closes the screen; "invalid" is shown as WeChat not being
				// installed, "cancel" and RESULT_CANCELED share one message, and any other result
				// is shown together with errorMsg.
				if ("success".equals(result)) {
					// 成功付款
					Utils.showToast(this, "已成功支付，具体结果以后台入库为准。");
					finish();
				} else if ("invalid".equals(result))
					Utils.showToast(this, "你没有安装微信！");
				else if ("cancel".equals(result))
					Utils.showToast(this, "用户取消了支付！");
				else
					// 错误信息
					Utils.showToast(this, result + "支付失败！" + errorMsg);

			} else if (resultCode == RESULT_CANCELED) {
				Utils.showToast(this, "用户取消了支付！");
			}
		}
	}

	/**
	 * Created with the instance, so it exists before submitRecharge can run.
	 */
	private HttpErrorHandler callback = new PayCallback(this);

}
