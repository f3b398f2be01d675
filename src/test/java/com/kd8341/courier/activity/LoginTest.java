/*
 * Drives LoginActivity through requesting an SMS code, the countdown and voice fallback, reading
 * the code from an incoming SMS broadcast, logging in, and routing to the next screen by the
 * account returned. The helpers share the AppTest server: code posts to auth-codes and takes the
 * last four characters of the SMS the server recorded, and login types phone and code and taps the
 * button. Error toasts and the header shown when Settings opens the screen are checked separately.
 */
package com.kd8341.courier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.R;
import com.kd8341.courier.component.AccountAdaptor;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Jobs 2 and 3: SMS-code login and the change-phone mode. */
public class LoginTest extends AppTest {

	/**
	 * Starts a fresh LoginActivity on each call and leaves it open; callers read its next intent
	 * or the toast it raises.
	 */
	private LoginActivity login(String phone, String code) {
		LoginActivity a = start(LoginActivity.class);
		((EditText) a.findViewById(R.id.phone)).setText(phone);
		a.codeInput.setText(code);
		a.findViewById(R.id.login).performClick();
		return a;
	}

	/**
	 * Takes the code as the last four characters of the recorded SMS, so a text ending in 1234
	 * yields 1234.
	 */
	private String code(String phone) {
		post("auth-codes", "phone=" + phone);
		return server.lastSms(phone).substring(server.lastSms(phone).length() - 4);
	}

	/** A GSM SMS-DELIVER PDU from "10" with the text in UCS-2. */
	private static byte[] pdu(String text) {
		byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
		// The header bytes are fixed except the last, which carries the user-data length, e.g. 12
		// for a six-character text in UTF-16BE.
		byte[] head = {0, 4, 2, (byte) 0x81, 1, 0, 8, 0x42, 0x10, 0x10, 0, 0, 0, 0, (byte) ud.length};
		byte[] p = new byte[head.length + ud.length];
		System.arraycopy(head, 0, p, 0, head.length);
		System.arraycopy(ud, 0, p, head.length, ud.length);
		return p;
	}

	@Test
	public void smsCodeCountdownVoiceAndLogin() {
		LoginActivity a = start(LoginActivity.class);
		((EditText) a.findViewById(R.id.phone)).setText("13800000003");
		a.getCodeButton.performClick();
		// The first tap starts the countdown; a label ending in 秒 shows the request went through.
		await(() -> a.getCodeButton.getText().toString().endsWith("秒"));
		// A second tap during the countdown must not start a new request, so the tag stays the
		// same.
		String tag = a.codeRequestTag;
		a.getCodeButton.performClick();
		assertEquals(tag, a.codeRequestTag);
		// Sixty-one seconds of idle main-looper time end the countdown and switch the button to
		// the voice option.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("语音验证", a.getCodeButton.getText().toString());

		// System.out is swapped for a buffer so the printed voice-call line can be checked; the
		// finally restores it even if await times out.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			a.getCodeButton.performClick();
			await(() -> a.getCodeButton.getText().toString().endsWith("秒"));
		} finally {
			System.setOut(out);
		}
		assertTrue(log.toString().contains("Voice call to 13800000003"));
		// The last recorded SMS holds the code expected in the input after the broadcasts below.
		String sms = server.lastSms("13800000003");

		// Two SMS broadcasts: the real code message and an unrelated text that also ends in four
		// digits; the input must end up with the code from the first, not 1234.
		for (String text : new String[] {sms, "其他短信1234"})
			a.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
					.putExtra("pdus", new byte[][] {pdu(text)}).putExtra("format", "3gpp"));
		// Runs the queued receiver work so the code reaches the input.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(sms.substring(sms.length() - 4), a.codeInput.getText().toString());
		a.findViewById(R.id.login).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		// The stored user after login has status 3 for this phone.
		assertEquals(3, AccountAdaptor.getInstance().loadUser().status);
		assertTrue(a.isFinishing());
	}

	@Test
	public void statusBranches() {
		// Each row pairs a phone with the screen login should open for it; the stored username
		// must match the phone afterwards.
		String[][] cases = {{"13800000004", GuideActivity.class.getName()},
				{"13900000009", GuideActivity.class.getName()}, {"13800000002", VerifyActivity.class.getName()}};
		for (String[] c : cases) {
			LoginActivity a = login(c[0], code(c[0]));
			assertEquals(c[1], nextStarted(a).getComponent().getClassName());
			assertEquals(c[0], AccountAdaptor.getInstance().loadUser().username);
		}
	}

	@Test
	public void errorToasts() {
		// Clears any stored account so the final null check sees only what these failures wrote.
		AccountAdaptor.getInstance().clearAccount();
		LoginActivity a = start(LoginActivity.class);
		a.getCodeButton.performClick();
		awaitToast("请输入手机号！");
		// Clears recorded toasts before the same message is awaited again.
		ShadowToast.reset();
		login("", "1234");
		awaitToast("请输入手机号！");
		login("13800000003", "");
		awaitToast("请输入验证码！");
		login("13800000003", "0000");
		awaitToast("验证码错误");
		// A correct code for this phone still fails on the returned code, and no user is stored.
		login("13800000005", code("13800000005"));
		awaitToast("无效的返回码！");
		assertNull(AccountAdaptor.getInstance().loadUser());
	}

	/** Settings' change row opens this screen as 修改手机号 with its back icon. */
	@Test
	public void changePhoneMode() {
		SettingActivity s = start(SettingActivity.class);
		s.findViewById(R.id.change).performClick();
		// Starts LoginActivity with the intent Settings produced; header child 1 is the title and
		// child 0 the back icon.
		ViewGroup header = start(LoginActivity.class, nextStarted(s)).findViewById(R.id.headerWidget);
		assertEquals("修改手机号", ((TextView) header.getChildAt(1)).getText().toString());
		assertEquals(View.VISIBLE, header.getChildAt(0).getVisibility());
		// Started without that intent, the back icon is invisible rather than gone.
		header = start(LoginActivity.class).findViewById(R.id.headerWidget);
		assertEquals(View.INVISIBLE, header.getChildAt(0).getVisibility());
	}
}
