/*
 * Selects the Me tab with main.show(2), taps its credit row and starts the resulting WebActivity,
 * checking the header title and that the web view loaded the deposit page with the user's access
 * token.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;

import org.junit.Test;

/** Job 23: the credit page, opened from the Me tab. */
public class WebTest extends AppTest {

	@Test
	public void showsTitleAndLoadsUrlWithToken() {
		String token = signIn("13800000003").accessToken;
		MainActivity main = start(MainActivity.class);
		// show(2) selects the Me tab directly, without clicking the tab bar.
		main.show(2);
		main.findViewById(R.id.creditLay).performClick();
		WebActivity a = start(WebActivity.class, nextStarted(main));
		assertEquals("信用度", ((TextView) ((ViewGroup) a.findViewById(R.id.header)).getChildAt(1)).getText().toString());
		assertEquals("https://server.example/courier/pages/deposit?access-token=" + token,
				shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
