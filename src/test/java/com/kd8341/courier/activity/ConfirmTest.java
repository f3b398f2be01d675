/*
 * Tests of confirming an order. The detail screen's action button starts ConfirmActivity for a
 * result, with type 1 for pickup and 2 for delivery. Photos come from the camera, faked by writing
 * a JPEG at the path the screen remembers. They can also come from PickImageActivity, whose result
 * is fed back by hand. After confirming, the detail screen is reloaded or reopened to check the
 * new state. submitErrors covers an empty submit and a refused status change.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.util.AppState;
import com.kd8341.courier.widget.img.PickImageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Job 13: confirming pickup or delivery with photos. */
public class ConfirmTest extends AppTest {

	/** Picks the camera (0) or the gallery (1) and returns what the widget started. */
	static ShadowActivity.IntentForResult add(ConfirmActivity c, int source) {
		ViewGroup w = (ViewGroup) c.findViewById(R.id.imageWidget);
		mediaProvider(c);
		// The widget's last child is its add button.
		w.getChildAt(w.getChildCount() - 1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
		return shadowOf(c).getNextStartedActivityForResult();
	}

	/**
	 * Intent the detail screen sent, kept so the confirm result can be delivered back to it.
	 */
	Intent sent;

	ConfirmActivity confirm(OrderDetailActivity d, int type) {
		d.findViewById(R.id.opt).performClick();
		ShadowActivity.IntentForResult r = shadowOf(d).getNextStartedActivityForResult();
		sent = r.intent;
		// The detail screen starts the confirm screen with request code 1.
		assertEquals(1, r.requestCode);
		assertEquals(type, r.intent.getIntExtra("type", 0));
		return start(ConfirmActivity.class, r.intent);
	}

	@Test
	public void pickupWithCameraPhotoReloadsDetail() throws Exception {
		signIn("13800000003");
		OrderDetailActivity d = OrderDetailTest.open("o5");
		ConfirmActivity c = confirm(d, 1);
		ShadowActivity.IntentForResult cam = add(c, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
		// Writes the photo the camera would have saved at the path the confirm screen recorded.
		jpeg(new File(c.cameraPicPath));
		shadowOf(c).receiveResult(cam.intent, Activity.RESULT_OK, null);
		c.findViewById(R.id.confirm).performClick();
		await(c::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());

		shadowOf(d).receiveResult(sent, Activity.RESULT_OK, null);
		// After pickup the action button switches to the delivery label.
		await(() -> OrderDetailTest.text(d, R.id.opt).equals("确认送达"));
		assertEquals(View.VISIBLE, d.findViewById(R.id.layout_got).getVisibility());
		assertEquals(true, AppState.ordersChanged);
	}

	@Test
	public void deliveryWithUpToThreeGalleryPhotos() throws Exception {
		signIn("13800000003");
		OrderDetailActivity d = OrderDetailTest.open("o6");
		ConfirmActivity c = confirm(d, 2);
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Four images against a limit of three, so the fourth tap is refused.
		for (int i = 0; i < 4; i++)
			jpeg(new File(dir, i + ".jpg"));
		ShadowActivity.IntentForResult gallery = add(c, 1);
		PickImageActivity pick = start(PickImageActivity.class, gallery.intent);
		ListView list = (ListView) ((ViewGroup) ((ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		for (int i = 0; i < 4; i++)
			list.performItemClick(null, i, i);
		awaitToast("最多选择3张");
		((ViewGroup) list.getParent()).getChildAt(1).performClick();
		shadowOf(c).receiveResult(gallery.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		ViewGroup w = (ViewGroup) c.findViewById(R.id.imageWidget);
		// Index 3 is the add button after three thumbnails, hidden now that the widget is full.
		assertEquals(View.GONE, w.getChildAt(3).getVisibility());
		c.findViewById(R.id.confirm).performClick();
		await(c::isFinishing);
		// A fresh detail screen reads the order from the server again.
		OrderDetailActivity after = OrderDetailTest.open("o6");
		assertEquals(View.VISIBLE, after.findViewById(R.id.layout_arrive).getVisibility());
		// Exactly three photos of image type 2 were stored for the delivery.
		assertEquals(3, after.order.orderImages.stream().filter(i -> i.imageType == 2).count());
	}

	@Test
	public void submitErrors() throws Exception {
		signIn("13800000003");
		Intent i = new Intent(app, ConfirmActivity.class).putExtra("type", 2).putExtra("id", "o5");
		ConfirmActivity c = start(ConfirmActivity.class, i);
		c.findViewById(R.id.confirm).performClick();
		awaitToast("请至少上传一张照片！");
		ShadowActivity.IntentForResult cam = add(c, 0);
		jpeg(new File(c.cameraPicPath));
		shadowOf(c).receiveResult(cam.intent, Activity.RESULT_OK, null);
		c.findViewById(R.id.confirm).performClick();
		awaitToast("订单状态已改变");
		// A refused submit leaves the confirm screen open.
		assertFalse(c.isFinishing());
	}
}
