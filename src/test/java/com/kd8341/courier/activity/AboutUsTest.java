/*
 * Robolectric checks of the about-us screen. They cover the version text, the update check with
 * its wait dialog and no-update toast, and the service dialog that dials the hot line. They also
 * cover the offline toast shown when no network is active.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 25: version, update check and the service line. */
public class AboutUsTest extends AppTest {

	@Test
	public void versionUpdateCheckAndServiceLine() {
		AboutUsActivity a = start(AboutUsActivity.class);
		assertEquals("V 1.0", ((TextView) a.findViewById(R.id.version)).getText().toString());
		a.findViewById(R.id.description).performClick();
		AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("正在检查更新...", shadowOf(wait).getMessage().toString());
		// The wait dialog has to be closed by the time the answer toast appears.
		awaitToast("没有更新");
		assertFalse(wait.isShowing());

		a.findViewById(R.id.phone).performClick();
		Dialog service = ShadowDialog.getLatestDialog();
		assertEquals("拨打客服电话 400-0123-456",
				((TextView) service.findViewById(R.id.title)).getText().toString());
		service.findViewById(R.id.button_confirm).performClick();
		Intent call = nextStarted(a);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialed number drops the dashes shown in the dialog title.
		assertEquals("tel:4000123456", call.getDataString());
		assertFalse(service.isShowing());
	}

	@Test
	public void updateCheckWithoutNetworkToasts() {
		AboutUsActivity a = start(AboutUsActivity.class);
		// With no active network the check stops before any dialog opens, so the latest alert
		// dialog stays null.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		a.findViewById(R.id.description).performClick();
		assertEquals("网络不给力！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
