/*
 * Opens OrderDetailActivity with either a whole Order or just an order id, waits for it to load,
 * then checks which layouts, texts and buttons each kind of order shows. Goods orders show photos
 * by stage and dial buttons, voice orders play through a shadowed MediaPlayer, and text orders
 * show their content. The grab button asks for confirmation; tests cover success, a follow-up
 * dialog that opens PayActivity, and a second grab of an order already taken.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.model.Order;
import com.kd8341.courier.util.AppState;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 11 and 12: the order's detail, and grabbing it. */
public class OrderDetailTest extends AppTest {

	/**
	 * o6 goes in as an Order carrying only its id, so the screen must fetch the rest; every other
	 * id goes in as order_id. Either way the activity is ready once order is set.
	 */
	static OrderDetailActivity open(String id) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
		if (id.equals("o6")) {
			Order o = new Order();
			o.id = id;
			i.putExtra("order", o);
		} else i.putExtra("order_id", id);
		OrderDetailActivity a = start(OrderDetailActivity.class, i);
		await(() -> a.order != null);
		return a;
	}

	static String text(OrderDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the view's visibility constant, e.g. View.GONE.
	 */
	static int shown(OrderDetailActivity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/**
	 * Taps a dial button and returns the started intent's data URI, e.g. tel: plus the number.
	 */
	private static String dial(OrderDetailActivity a, int id) {
		a.findViewById(id).performClick();
		return nextStarted(a).getData().toString();
	}

	/**
	 * Clicks a button in the most recently shown dialog.
	 */
	private static void answer(OrderDetailActivity a, int button) {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	@Test
	public void goodsOrderShowsPhotosByStageAndDials() {
		signIn("13800000003");
		// Sets the courier's location first so the distance to the order can be computed.
		post("user/location", "access-token=tok-u3&lat=31.23&lon=121.47");
		OrderDetailActivity a = open("o6");
		assertEquals(View.VISIBLE, shown(a, R.id.layout_goods));
		// Distance shows with two decimals and a km unit.
		assertEquals("1.40 km", text(a, R.id.distance));
		assertEquals(View.GONE, shown(a, R.id.layout_file));
		assertEquals("确认送达", text(a, R.id.opt));
		assertEquals("2026-12-18", text(a, R.id.date));
		assertEquals("11:00", text(a, R.id.time));
		assertEquals("吴十", text(a, R.id.receiveName));
		assertEquals(View.VISIBLE, shown(a, R.id.layout_got));
		assertEquals(View.GONE, shown(a, R.id.layout_arrive));
		ImageView goods = (ImageView) a.findViewById(R.id.goods1), got = (ImageView) a.findViewById(R.id.from1);
		// Photos load asynchronously; the first goods and pickup images must appear while the
		// second goods slot stays empty.
		await(() -> goods.getDrawable() != null && got.getDrawable() != null);
		assertNull(((ImageView) a.findViewById(R.id.goods2)).getDrawable());
		// dial and sendTel both call the sender's phone, receiveTel the receiver's.
		assertEquals("tel:13900000004", dial(a, R.id.dial));
		assertEquals("tel:13900000004", dial(a, R.id.sendTel));
		assertEquals("tel:13900000005", dial(a, R.id.receiveTel));
	}

	@Test
	public void voiceAndTextOrders() {
		signIn("13800000003");
		OrderDetailActivity a = open("o3");
		assertEquals(View.VISIBLE, shown(a, R.id.layout_audio));
		assertEquals(View.GONE, shown(a, R.id.layout_text));
		assertEquals(View.GONE, shown(a, R.id.dial));
		// The voice length shows in seconds with a space before 秒.
		assertEquals("8 秒", text(a, R.id.length));
		assertEquals("我要抢单", text(a, R.id.opt));
		// Registers an 8000 ms clip at the order's file so the shadow MediaPlayer can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.order.file), new ShadowMediaPlayer.MediaInfo(8000, 0));
		ImageView play = (ImageView) a.findViewById(R.id.play);
		play.performClick();
		// Playing switches the icon to pause; a second tap returns it to play.
		assertEquals(R.drawable.audio_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertEquals(R.drawable.audio_play, shadowOf(play.getDrawable()).getCreatedFromResId());

		a = open("o4");
		assertEquals(View.VISIBLE, shown(a, R.id.layout_text));
		assertEquals("帮我买一杯咖啡送到公司前台", text(a, R.id.content));
		// This order's time field shows 立即取货 instead of a time.
		assertEquals("立即取货", text(a, R.id.time));
	}

	@Test
	public void voiceThatFailsToLoadKeepsThePlayIcon() {
		signIn("13800000003");
		OrderDetailActivity a = open("o3");
		// Makes loading the file throw, so playback never starts.
		ShadowMediaPlayer.addException(DataSource.toDataSource(a.order.file), new IOException("unreachable"));
		ImageView play = (ImageView) a.findViewById(R.id.play);
		play.performClick();
		play.performClick();
		assertEquals(R.drawable.audio_play, shadowOf(play.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void grabAfterConfirmClosesAndShowsOrders() {
		signIn("13800000003");
		OrderDetailActivity a = open("o1");
		a.findViewById(R.id.opt).performClick();
		// Confirms the dialog raised by the opt button.
		answer(a, R.id.button_confirm);
		awaitToast("抢单成功！");
		assertTrue(a.isFinishing());
		// Sets the shared flag MainActivity reads on resume to show the orders tab.
		assertTrue(AppState.ordersChanged);
	}

	@Test
	public void grabFailures() {
		signIn("13800000003");
		OrderDetailActivity a = open("o2");
		a.findViewById(R.id.opt).performClick();
		answer(a, R.id.button_confirm);
		// For o2 the grab raises a second dialog, whose confirm opens PayActivity.
		await(() -> ShadowDialog.getLatestDialog().isShowing());
		answer(a, R.id.button_confirm);
		assertEquals(PayActivity.class.getName(), nextStarted(a).getComponent().getClassName());

		// Two screens on one order: the first grab wins, the second gets the taken toast and stays
		// open.
		OrderDetailActivity first = open("o1"), second = open("o1");
		first.findViewById(R.id.opt).performClick();
		answer(first, R.id.button_confirm);
		awaitToast("抢单成功！");
		second.findViewById(R.id.opt).performClick();
		answer(second, R.id.button_confirm);
		awaitToast("该订单已被抢走");
		assertTrue(!second.isFinishing());
	}
}
