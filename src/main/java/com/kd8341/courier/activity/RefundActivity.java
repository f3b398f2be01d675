/*
 * Shows one order's after-sale request and lets the courier pass or refuse it. onCreate loads
 * RefundData using the "id" extra. bindRefund reads both order and refund, so both must be set
 * before it runs. The ok and refuse buttons send a PUT keyed by the refund's own id.
 */
package com.kd8341.courier.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.model.Order;
import com.kd8341.courier.model.Refund;
import com.kd8341.courier.model.RefundData;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;

import java.util.Map;

import newx.app.BaseActivity;
import newx.component.net.HttpRequest;
import newx.util.UIUtils;

/**
 * 售后处理界面
 */
public class RefundActivity extends BaseActivity implements View.OnClickListener {

	private String orderId;

	//售后信息
	Refund refund;
	//订单信息
	Order order;

	private Holder holder;

	/**
	 * 复用的控件
	 */
	public static class Holder {
		TextView sn, type, applyTime, tel, reason, status;
	}

	/**
	 * 填充售后信息到对应控件
	 */
	final void bindRefund() {
		holder.sn.setText(order.sn);
		holder.type.setText(order.orderTypeName);
		holder.applyTime.setText(refund.createTime);
		holder.tel.setText(order.user.phone);
		holder.reason.setText(refund.reason);
		// Status 10 is the only state that shows the operate buttons and the divider; any other
		// status hides them and shows statusName instead.
		if (refund.status == 10) {
			findViewById(R.id.operate).setVisibility(View.VISIBLE);
			findViewById(R.id.line).setVisibility(View.VISIBLE);
		} else {
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setText(refund.statusName);
			findViewById(R.id.operate).setVisibility(View.GONE);
			findViewById(R.id.line).setVisibility(View.GONE);
		}
	}

	/**
	 * 发送通过/拒绝的请求
	 *
	 * @param success 用户的选择。true-通过  false-拒绝
	 */
	private void sendDecision(boolean success) {
		Map<String, Object> params = AppUtils.accessTokenParams();
		// true picks the pass URL and false picks the refuse URL; both send the same PUT with only
		// the token parameters.
		String url = success ? ApiUrls.aftersalePassUrl : ApiUrls.aftersaleRefuseUrl;
		// Uses refund.id rather than orderId, so refund must be loaded before ok or refuse is
		// tapped.
		url = url.replace("{id}", refund.id);
		actionRequest = HttpRequest.getInstance().execute(this, url, "PUT", params, Obj.class,
				callback, false);
	}

	String actionRequest;

	/**
	 * 加载售后和订单的详细信息
	 */
	final void loadRefund() {
		Map<String, Object> params = AppUtils.accessTokenParams();
		// This lookup is keyed by orderId, not by a refund id.
		String url = ApiUrls.orderAftersaleUrl.replace("{id}", orderId);
		dataRequest = HttpRequest.getInstance().get(this, url, params, RefundData.class, callback,
				false);
	}

	String dataRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_refund_detail);

		orderId = getIntent().getStringExtra("id");

		holder = UIUtils.findView(this, Holder.class);

		// These id names wire the contact, ok and refuse views to onClick below.
		String[] btns = {"contact", "ok", "refuse"};
		UIUtils.onClick(this, btns, this);

		loadRefund();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.contact:
				// Before the order loads, tapping contact does nothing.
				if (order != null) AppUtils.dial(this, order.user.phone);
				break;
			case R.id.ok:
				sendDecision(true);
				break;
			case R.id.refuse:
				sendDecision(false);
				break;
		}
	}

	/**
	 * One handler serves both the data load and the pass or refuse requests.
	 */
	private HttpErrorHandler callback = new RefundCallback(this);

}
