// Stand-in replacement of the newx framework, written from the app's calls.
package newx.app.integration;

import android.content.Context;
import android.content.Intent;

public class LoginManager {

	public interface OnLoginListener {
		void afterLogin();
	}

	/**
	 * Runs the listener when logged in; otherwise opens the login screen.
	 */
	public static void execute(Context context, Intent loginIntent, boolean loggedIn, OnLoginListener listener) {
		if (loggedIn) {
			listener.afterLogin();
		} else {
			context.startActivity(loginIntent);
		}
	}
}
