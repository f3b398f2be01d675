// Stand-in replacement of the newx framework, written from the app's calls.
package newx.app;

import android.content.Context;

public class Config {

	/** Rows in one page of a list. */
	public static final int COUNT = 10;

	/** A writable folder of the app, set by the application. */
	public static String cachePath;

	private static Context appContext;

	public static void setAppContext(Context c) {
		appContext = c;
	}

	public static Context getAppContext() {
		return appContext;
	}
}
