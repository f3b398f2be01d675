// Stand-in replacement of the newx framework, written from the app's calls.
package newx.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class SysUtils {

	/** The device id where it can be read, else the Android id. */
	public static String getImei(Context context) {
		String id = null;
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			// No permission or no telephony: the Android id stands in.
		}
		if (Utils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id;
	}
}
