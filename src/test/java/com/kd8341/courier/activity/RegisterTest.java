/*
 * Fills RegisterActivity's form through its UI: the region dialog's three wheels, text fields, and
 * four photos taken by camera or chosen in PickImageActivity. The camera path writes a JPEG where
 * the capture intent asks and returns RESULT_OK; the gallery path runs the picker, taps its first
 * item and its confirm, and forwards its result. One test submits a full application and expects
 * VerifyActivity with status 2; the other taps submit after each fix and checks the toasts come in
 * a fixed order.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.widget.img.PickImageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import kankan.wheel.widget.WheelView;

/** Job 5: registration with region, four photos and the form checks. */
public class RegisterTest extends AppTest {

	/**
	 * Photo slots in form order; photo(a, i, ...) clicks PHOTOS[i].
	 */
	private static final int[] PHOTOS = {R.id.photo0, R.id.photo1, R.id.photo2, R.id.photo3};

	/** Picks province, city and district by index in the region dialog and confirms. */
	private static Dialog region(RegisterActivity a, int... at) {
		a.findViewById(R.id.region).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		int[] wheels = {R.id.wheel_province, R.id.wheel_city, R.id.wheel_district};
		// Only as many wheels are set as indexes are given; the rest keep their current item.
		for (int i = 0; i < at.length; i++)
			((WheelView) d.findViewById(wheels[i])).setCurrentItem(at[i]);
		d.findViewById(R.id.button_ok).performClick();
		return d;
	}

	/** Takes photo i with the camera, or picks it from the gallery. */
	private static void photo(RegisterActivity a, int i, boolean camera) throws IOException {
		a.findViewById(PHOTOS[i]).performClick();
		// Item 0 of the source chooser is the camera, item 1 the gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(camera ? 0 : 1);
		Intent sent = shadowOf(a).getNextStartedActivity();
		if (camera) {
			// Writes a JPEG at the path in EXTRA_OUTPUT before reporting success, as a real camera
			// would.
			jpeg(new File(((Uri) sent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
			shadowOf(a).receiveResult(sent, Activity.RESULT_OK, null);
			return;
		}
		PickImageActivity p = start(PickImageActivity.class, sent);
		// The picker's content root holds the list at child 0 and the confirm button at child 1.
		ViewGroup root = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
		ListView list = (ListView) root.getChildAt(0);
		list.performItemClick(list.getChildAt(0), 0, 0);
		root.getChildAt(1).performClick();
		shadowOf(a).receiveResult(sent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	private static void fill(RegisterActivity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	@Test
	public void submitsApplicationAndOpensVerify() throws IOException {
		signIn("13900000011");
		// Sets up the media provider and a picture in public storage so the gallery picker has an
		// item to show.
		mediaProvider(app);
		jpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "id.jpg"));
		RegisterActivity a = start(RegisterActivity.class);
		// Indexes 1, 1, 2 pick the province, city and district the next assertion expects.
		region(a, 1, 1, 2);
		assertEquals("江苏省苏州市虎丘区", ((TextView) a.findViewById(R.id.region)).getText().toString());
		fill(a, R.id.name, "王小二");
		fill(a, R.id.num, "11010119900101123X");
		fill(a, R.id.contact, "王大");
		fill(a, R.id.contact_tel, "13900000012");
		for (int i = 0; i < 4; i++)
			photo(a, i, i < 2);
		a.findViewById(R.id.submit).performClick();
		assertEquals(VerifyActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
		// Signing in again returns status 2 once the application is submitted.
		assertEquals(2, signIn("13900000011").status);
	}

	@Test
	public void formChecksInOrder() throws IOException {
		signIn("13900000011");
		mediaProvider(app);
		RegisterActivity a = start(RegisterActivity.class);
		a.findViewById(R.id.submit).performClick();
		awaitToast("请选择所在区域！");
		// With only two wheels set, confirm is refused with a district toast and the dialog stays
		// open.
		Dialog d = region(a, 2, 2);
		awaitToast("请选择县区！");
		assertTrue(d.isShowing());
		region(a, 0, 0, 0);
		assertEquals("浙江省杭州市西湖区", ((TextView) a.findViewById(R.id.region)).getText().toString());
		// Each row is the toast expected on submit and the text that fixes it; the ID check fails
		// when empty and at 10 characters, and passes at 15.
		String[][] steps = {{"请输入真实姓名！", "王小二"}, {"请输入正确的身份证号码！", "1101011990"},
				{"请输入正确的身份证号码！", "110101199001011"}, {"请输入紧急联系人姓名！", "王大"},
				{"请输入紧急联系人电话！", "13900000012"}, {"请上传头像！", null}};
		int[] ids = {R.id.name, R.id.num, R.id.num, R.id.contact, R.id.contact_tel};
		for (int i = 0; i < steps.length; i++) {
			a.findViewById(R.id.submit).performClick();
			awaitToast(steps[i][0]);
			// The last row has no field; its toast asks for the first photo.
			if (i < ids.length)
				fill(a, ids[i], steps[i][1]);
		}
		// One photo clears the first check; the next asks for the handheld ID photo.
		photo(a, 0, true);
		a.findViewById(R.id.submit).performClick();
		awaitToast("请上传手持身份证照片！");
	}
}
