/*
 * Opens ShareActivity for invite types 1 and 2, checks the header and the loaded invite URL
 * carrying the access token, then opens the share dialog from a button beside the web view. WeChat
 * sharing toasts while com.tencent.mm is missing and, once installed, sends a text intent to that
 * package; QQ, mail and message only close the dialog.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 20: the invite page and its share dialog. */
public class ShareTest extends AppTest {

	/**
	 * The share button is child 2 of the web view's parent; returns the dialog it showed after
	 * asserting it is open.
	 */
	private Dialog share(ShareActivity a) {
		((ViewGroup) a.webView.getParent()).getChildAt(2).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return d;
	}

	@Test
	public void loadsInvitePageAndSharesToWechat() {
		String token = signIn("13800000003").accessToken;
		ShareActivity a = start(ShareActivity.class, new Intent().putExtra("type", "1"));
		assertEquals("邀请用户", ((TextView) ((ViewGroup) a.findViewById(R.id.header)).getChildAt(1)).getText().toString());
		// The page loads asynchronously, so the test waits for the last loaded URL.
		await(() -> ("https://server.example/courier/pages/invite-user?access-token=" + token)
				.equals(shadowOf(a.webView).getLastLoadedUrl()));
		share(a).findViewById(R.id.button_wechat).performClick();
		awaitToast("分享失败，请检查您的手机是否安装了微信！");
		// Registers the WeChat package with the shadow package manager so the timeline share goes
		// through.
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		shadowOf(a.getPackageManager()).installPackage(wx);
		Dialog d = share(a);
		d.findViewById(R.id.button_timeline).performClick();
		assertFalse(d.isShowing());
		Intent sent = nextStarted(a);
		assertEquals("com.tencent.mm", sent.getPackage());
		// The shared text ends with the register page link carrying the same type.
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("pages/register?type=1"));
	}

	/** QQ, mail and message only close the dialog. */
	@Test
	public void otherButtonsJustClose() {
		signIn("13800000003");
		ShareActivity a = start(ShareActivity.class, new Intent().putExtra("type", "2"));
		// Waits for the invite data before opening the share dialog.
		await(() -> a.invite != null);
		for (int id : new int[] {R.id.button_qq, R.id.button_mail, R.id.button_message}) {
			View b = share(a).findViewById(id);
			b.performClick();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		// None of the three starts an activity or shows a toast.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());
	}
}
