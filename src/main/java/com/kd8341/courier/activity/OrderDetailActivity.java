/*
 * Shows one order fetched by id, fills the layout from it, and offers the next step (grab, confirm
 * pickup, confirm delivery or view after-sale) through a single button whose text decides what a
 * tap does. onCreate takes the id from a passed Order or an "order_id" extra and calls loadOrder,
 * which hands the response to callback. fillViews and showPictures read the order field, so it
 * must be set before they run. A confirm screen that returns OK triggers a reload of the order.
 */
package com.kd8341.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kd8341.courier.R;
import com.kd8341.courier.component.AudioPlayer;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.dialog.ConfirmDialog;
import com.kd8341.courier.model.Order;
import com.kd8341.courier.model.OrderImage;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppState;
import com.kd8341.courier.util.AppUtils;
import com.kd8341.courier.widget.img.Picture;

import java.util.ArrayList;
import java.util.Map;

import newx.app.BaseActivity;
import newx.component.net.HttpRequest;
import newx.util.UIUtils;
import newx.util.Utils;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

	private String orderId;
	Order order;
	String loadRequest;
	String grabRequest;

	private Holder holder;
	private AudioPlayer audioPlayer;

	/**
	 * Maps status codes to button text; onOptionClick compares that text with fixed strings, so a
	 * value here acts only if it matches one of them exactly.
	 */
	private Map<Integer, String> statusLabels = new OrderStatusMap(this);

	// 存放货物照片，供查看大图用
	private ArrayList<Picture> pictures = new ArrayList<Picture>();

	/**
	 * 复用的子界面的控件
	 */
	public static class Holder {
		TextView dial;
		TextView sn, content, timeText, rewardText, time, reward, opt;
		TextView date;
		ImageView play;
		TextView length, objName, name;
		ImageView goods1, goods2, goods3;
		TextView value;

		TextView from, to;
		ImageView from1, from2, from3, to1, to2, to3;
		TextView receiveName;
		TextView sendName;
		TextView sendTel;
		TextView receiveTel;
		TextView type;

		TextView distance;

		TextView address;
	}

	/**
	 * 尝试从服务器加载订单信息。
	 */
	private void loadOrder() {
		Map<String, Object> params = AppUtils.accessTokenParams();
		String url = ApiUrls.orderUrl.replace("{id}", orderId);
		loadRequest = HttpRequest.getInstance().get(this, url, params, Order.class, callback,
				false);
	}

	/**
	 * 填充订单信息到对应控件
	 */
	final void fillViews() {
		// Unless bookTime is the immediate-pickup marker, it is split by position, with characters
		// 0-9 as the date and 11-15 as the time, so it must be at least 16 characters long.
		holder.date.setText("立即取货".equals(order.bookTime) ? "" : order.bookTime.substring(0, 10));
		holder.time.setText("立即取货".equals(order.bookTime) ? "立即取货" : order.bookTime.substring(11, 16));
		holder.reward.setText(order.price + " 元");
		holder.sn.setText(order.sn);

		String label = "";
		// The customer dial button is shown for any status other than 20.
		if (order.status != 20) {
			holder.dial.setVisibility(View.VISIBLE);
			holder.dial.setOnClickListener(this);
		}

		// orderType "1" uses the goods layout with route, item details and photos; any other value
		// uses the file layout, showing the text note when file is empty and the audio row
		// otherwise.
		if ("1".equals(order.orderType)) {
			findViewById(R.id.layout_goods).setVisibility(View.VISIBLE);
			holder.timeText.setText("取货时间");
			holder.rewardText.setText("愿付酬劳");

			// The distance is divided by 1000 before formatMoney, so a distance of 2500 is
			// formatted from 2.5.
			holder.distance.setText(AppUtils.formatMoney(order.distance / 1000f) + " km");
			holder.from.setText(order.shipperAddress);
			holder.to.setText(order.deliveryAddress);
			holder.type.setText(order.itemTypeName);
			holder.objName.setText(order.name);
			holder.value.setText(order.itemPrice);

			label = statusLabels.get(order.status);
			// 显示寄件人、收件人信息
			if (order.status >= 30) {
				findViewById(R.id.info).setVisibility(View.VISIBLE);
				holder.sendName.setText(order.shipperName);
				holder.sendTel.setText(order.shipperPhone);
				holder.receiveName.setText(order.deliveryName);
				holder.receiveTel.setText(order.deliveryPhone);
				holder.sendTel.setOnClickListener(this);
				holder.receiveTel.setOnClickListener(this);
			}
			showPictures();

		} else {
			findViewById(R.id.layout_file).setVisibility(View.VISIBLE);
			if (Utils.isEmpty(order.file))
				findViewById(R.id.layout_text).setVisibility(View.VISIBLE);
			else
				findViewById(R.id.layout_audio).setVisibility(View.VISIBLE);

			holder.timeText.setText("预约时间");
			holder.rewardText.setText("预付金额");

			holder.name.setText(order.name);
			holder.address.setText(order.shipperAddress);
			if (Utils.isEmpty(order.file))
				holder.content.setText(order.note);
			else {
				holder.length.setText(order.length + " 秒");
				holder.play.setOnClickListener(this);
			}

			// A non-goods order gets a label only at status 20, so at any other status the button
			// is left blank.
			if (order.status == 20) {
				label = statusLabels.get(order.status);
			}
		}

		// The after-sale flag overrides any status label; an empty label clears the button text
		// and attaches no listener.
		if (order.isAftersale) label = "查看售后";
		if (!Utils.isEmpty(label)) {
			holder.opt.setText(label);
			holder.opt.setOnClickListener(this);
		} else {
			holder.opt.setText("");
		}
	}

	/**
	 * 显示货物照片
	 */
	private void showPictures() {
		// Every image is added to pictures on each call; the rows then filter by imageType: 3 for
		// goods, 1 for pickup from status 40, and 2 for delivery from status 50.
		if (order.orderImages == null) return;
		for (OrderImage img : order.orderImages) {
			Picture pic = new Picture(img.url, false);
			pictures.add(pic);
		}
		findViewById(R.id.layout_status).setVisibility(View.VISIBLE);
		showImages(new ImageView[]{holder.goods1, holder.goods2, holder.goods3}, 3);
		if (order.status >= 40) {
			findViewById(R.id.layout_got).setVisibility(View.VISIBLE);
			showImages(new ImageView[]{holder.from1, holder.from2, holder.from3}, 1);
		}

		if (order.status >= 50) {
			findViewById(R.id.layout_arrive).setVisibility(View.VISIBLE);
			showImages(new ImageView[]{holder.to1, holder.to2, holder.to3}, 2);
		}
	}

	/**
	 * 显示照片
	 *
	 * @param views 指订单某一环节中快递员上传的所有货物照片控件
	 * @param type  照片类型
	 */
	private void showImages(ImageView[] views, int type) {
		int index = 0;
		// Each thumbnail is a square of a third of the screen width minus 30, so a width of 1080
		// gives 330.
		int side = UIUtils.getScreenW(this) / 3 - 30;//每张图片最大边长
		if (order.orderImages == null) return;

		// index counts only the matching images and the loop stops at 3, so at most three views
		// are filled; with fewer matches the remaining views are left untouched.
		for (OrderImage img : order.orderImages) {
			//获取匹配的图片，最多3张
			if (img.imageType != type) continue;

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) views[index].getLayoutParams();
			lp.width = lp.height = side;
			views[index].setLayoutParams(lp);
			AppUtils.loadImageUrl(this, img.url, views[index++]);
			if (index == 3) break;
		}
	}

	/**
	 * 打开确认页面
	 */
	private void openConfirm(int flag) {
		Intent i = new Intent(this, ConfirmActivity.class);
		i.putExtra("type", flag);
		i.putExtra("id", order.id);
		// onActivityResult reloads only for request code 1; onOptionClick passes flag 1 for pickup
		// and flag 2 for delivery.
		startActivityForResult(i, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// Only an OK result for request code 1 raises the shared ordersChanged flag and
			// fetches the order again.
			AppState.ordersChanged = true;//重新加载订单信息
			loadOrder();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		// A passed Order supplies only its id; loadOrder fetches the full order in every case.
		Order o = (Order) getIntent().getSerializableExtra("order");
		if (o != null)
			orderId = o.id;
		else
			orderId = getIntent().getStringExtra("order_id");
		holder = UIUtils.findView(this, Holder.class);
		audioPlayer = new AudioPlayer();
		loadOrder();
	}

	@Override
	protected void onDestroy() {
		audioPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.play://语音取、送件
				audioPlayer.toggle(holder.play, order.file);
				break;
			case R.id.dial://顾客电话
				AppUtils.dial(this, order.user.phone);
				break;
			case R.id.sendTel://寄件人
				AppUtils.dial(this, order.shipperPhone);
				break;
			case R.id.receiveTel://收件人
				AppUtils.dial(this, order.deliveryPhone);
				break;
			case R.id.opt:
				onOptionClick();
				break;
		}
	}

	private void onOptionClick() {
		// Dispatches on the button's visible text, so changing a label in the status map or in
		// fillViews changes what a tap does.
		String btn = holder.opt.getText().toString();
		if ("我要抢单".equals(btn)) {
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitleText("提示").setMessageText("确定接单吗？接单后不可主动取消哦！").setNegativeButton("否", null)
					.setPositiveButton("是", new GrabClickListener(this)).show();
		} else if ("确认收货".equals(btn))
			openConfirm(1);
		else if ("确认送达".equals(btn))
			openConfirm(2);
		else if ("查看售后".equals(btn)) {
			Intent i = new Intent(this, RefundActivity.class);
			i.putExtra("id", order.id);
			startActivity(i);
		}
	}

	/**
	 * Field initializers run when the instance is built, before onCreate, so loadOrder has a
	 * handler even though this field is declared last.
	 */
	HttpErrorHandler callback = new OrderDetailCallback(this);

}
