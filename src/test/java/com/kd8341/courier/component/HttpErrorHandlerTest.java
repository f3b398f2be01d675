/*
 * Checks HttpErrorHandler on failed requests: a 401 starts LoginActivity, with
 * AppState.lastLoginRedirectTime limiting that to once per second, and a failure on the withdraw
 * screen shows the generic retry toast instead.
 */
package com.kd8341.courier.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.kd8341.courier.AppTest;
import com.kd8341.courier.activity.InviteActivity;
import com.kd8341.courier.activity.LoginActivity;
import com.kd8341.courier.activity.WithdrawActivity;
import com.kd8341.courier.util.AppState;

import org.junit.Test;

import newx.component.net.Result;

/** Job 28: failed requests. */
public class HttpErrorHandlerTest extends AppTest {

	/** A token the server does not know opens login; another 401 within a second does not. */
	@Test
	public void unauthorizedOpensLoginOncePerSecond() {
		signIn("13800000003");
		// Only the token is spoiled, so the invite screen's first request is the one that fails
		// and sets lastLoginRedirectTime.
		AppState.currentUser.accessToken = "gone";
		start(InviteActivity.class);
		await(() -> AppState.lastLoginRedirectTime != 0);
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		Result r = new Result();
		r.responseCode = 401;
		// Called right after that redirect, so the stored time is still inside the one-second
		// window and nothing starts.
		new HttpErrorHandler().onNoResponse(r);
		assertNull(shadowOf(app).getNextStartedActivity());
		// Moving the stored time 1001 ms back puts it just past the 1000 ms window, so the next
		// 401 redirects again.
		AppState.lastLoginRedirectTime -= 1001;
		new HttpErrorHandler().onNoResponse(r);
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void otherFailureToasts() {
		signIn("13800000003");
		AppState.currentUser.id = "u9";
		start(WithdrawActivity.class);
		// Here the token is intact and only the user id changes, so the failure must end in the
		// toast and not in login.
		awaitToast("请求失败，请重试！");
	}
}
