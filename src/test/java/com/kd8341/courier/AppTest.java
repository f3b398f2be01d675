package com.kd8341.courier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kd8341.courier.component.AccountAdaptor;
import com.kd8341.courier.component.Singletons;
import com.kd8341.courier.model.User;
import com.kd8341.courier.util.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		AppState.currentUser = null;
		AppState.lastSyncTime = 0;
		AppState.pushEnabled = false;
		AppState.locationReady = false;
		app = (App) RuntimeEnvironment.getApplication();
		Singletons.reset();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, giving background requests time. */
	protected static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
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
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static <T extends Activity> T start(Class<T> clz, Intent intent) {
		return Robolectric.buildActivity(clz, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> clz) {
		return start(clz, new Intent(RuntimeEnvironment.getApplication(), clz));
	}

	/** The screen the activity opened last, waiting for it. */
	protected static Intent nextStarted(Activity a) {
		Intent[] found = new Intent[1];
		await(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
		return found[0];
	}

	/** Signs a seeded courier in through the server and stores the account as login does. */
	protected User signIn(String phone) {
		post("auth-codes", "phone=" + phone);
		String sms = server.lastSms(phone);
		JsonObject answer = post("accounts/login",
				"username=" + phone + "&authCode=" + sms.substring(sms.length() - 4));
		User user = new Gson().fromJson(answer.get("data"), User.class);
		AccountAdaptor.getInstance().saveUser(user);
		AppState.currentUser = user;
		return user;
	}

	protected static JsonObject post(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://server.example/courier/" + path)
					.openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8),
					JsonObject.class);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
