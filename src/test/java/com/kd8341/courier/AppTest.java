/*
 * Base for the Robolectric tests of the app. Before each test it starts CourierServer on a local
 * port, sends HTTPS through it via the JVM proxy properties, clears AppState fields and
 * Singletons, and takes the App instance. After each test it stops the server. Helpers run the
 * main looper while polling a condition, start activities, and read the next started intent.
 * Further helpers sign a courier in through the server's SMS code flow, register a stub media
 * provider, write small JPEGs and post form data to the API.
 */
package com.kd8341.courier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kd8341.courier.component.AccountAdaptor;
import com.kd8341.courier.component.Singletons;
import com.kd8341.courier.model.User;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.CourierServer;

/**
 * Base of the app's tests: the App from the manifest, and the stand-in server on a loopback port
 * that the JVM's proxy setting points the app's server address at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected CourierServer server;
	protected App app;

	@Before
	public void startServer() {
		server = new CourierServer(null);
		int port = server.start();
		// Only HTTPS connections use these properties, and the port is the one start returned.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
		// AppState fields are static and outlive a test, so each is reset before the next test
		// starts.
		AppState.currentUser = null;
		AppState.lastLoginRedirectTime = 0;
		AppState.ordersChanged = false;
		AppState.aboutUsOpen = false;
		app = (App) RuntimeEnvironment.getApplication();
		Singletons.reset();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, giving background requests time. */
	protected static void await(BooleanSupplier done) {
		// Ten seconds in all. The loop sleeps 20 ms between polls so background threads can
		// answer.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs queued main-thread work first, so callbacks from finished requests
			// update views before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static void awaitToast(String text) {
		// Only the latest toast counts. A matching toast that a later one replaced does not
		// satisfy the wait.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static <T extends Activity> T start(Class<T> clz, Intent intent) {
		// setup drives the activity through create, start and resume, so its views are ready when
		// it is returned.
		return Robolectric.buildActivity(clz, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> clz) {
		return start(clz, new Intent(RuntimeEnvironment.getApplication(), clz));
	}

	/** The screen the activity opened last, waiting for it. */
	protected static Intent nextStarted(Activity a) {
		// A one-element array lets the lambda store the intent it polled.
		Intent[] found = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so repeated calls step through
		// starts in order.
		await(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
		return found[0];
	}

	/** Signs a seeded courier in through the server and stores the account as login does. */
	protected User signIn(String phone) {
		// Requesting a code first makes the server record an SMS that the test can read back.
		post("auth-codes", "phone=" + phone);
		String sms = server.lastSms(phone);
		JsonObject answer = post("accounts/login",
				"username=" + phone + "&authCode=" + sms.substring(sms.length() - 4));
		User user = new Gson().fromJson(answer.get("data"), User.class);
		AccountAdaptor.getInstance().saveUser(user);
		AppState.currentUser = user;
		return user;
	}

	/** The device's media provider, which Android asks about the camera's file address. */
	protected static void mediaProvider(Context app) {
		ContentProvider media = new ContentProvider() {
			public Bundle call(String method, String arg, Bundle extras) {
				Bundle b = new Bundle();
				// Answers every call with a file URI for the path given in arg, under
				// Intent.EXTRA_STREAM.
				b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
				return b;
			}
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = "media";
		media.attachInfo(app, info);
		// Registered under the media authority so the shadow resolver routes requests for it here.
		ShadowContentResolver.registerProviderInternal("media", media);
	}

	/** Writes a small real JPEG, as a camera or the gallery would hold. */
	protected static void jpeg(File f) throws IOException {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A 40 by 30 bitmap compressed at quality 80 gives a small but decodable image file.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
	}

	protected static JsonObject post(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.baseUrl + path)
					.openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8),
					JsonObject.class);
		} catch (Exception e) {
			// Any connection, write or parse failure fails the test at once.
			throw new AssertionError(e);
		}
	}
}
