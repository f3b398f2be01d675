// Stand-in replacement of the newx framework, written from the app's calls.
package newx.util;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class Utils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** The JSON parsed into type (a Class or a TypeToken's Type); null when it does not parse. */
	public static <T> T fromJson(String json, Type type) {
		try {
			return new Gson().fromJson(json, type);
		} catch (Exception e) {
			return null;
		}
	}

	/** The versionName of the app, "" when it can't be read. */
	public static String getAppVersion(Context context) {
		try {
			String v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return v == null ? "" : v;
		} catch (Exception e) {
			return "";
		}
	}
}
