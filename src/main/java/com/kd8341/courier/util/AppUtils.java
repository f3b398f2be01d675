/*
 * Static helpers used across screens and services: money and date formatting, lenient parsing,
 * Glide image loading, response data extraction, photo compression, request parameter maps, and
 * phone dialing. accessTokenParams ties into AppState, filling currentUser from AccountAdaptor
 * when needed, and LocationService builds its uploads on it. compressPhoto writes under
 * Constant.Photo.PATH and returns the saved path or an empty string on failure.
 */
package com.kd8341.courier.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kd8341.courier.component.AccountAdaptor;
import com.kd8341.courier.dialog.ConfirmDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import newx.component.image.ImageManager;
import newx.component.net.Result;
import newx.util.FileUtils;
import newx.util.Utils;

import org.json.JSONObject;

public class AppUtils {

	/**
	 * Always two decimals with DecimalFormat's default half-even rounding; 12.3 gives "12.30". A
	 * small negative such as -0.004 formats as "-0.00", so it is replaced by "0.00".
	 */
	public static String formatMoney(double money) {
		String s = new DecimalFormat("0.00").format(money);
		if (("-0.00").equals(s)) {
			return "0.00";
		} else {
			return s;
		}
	}

	/**
	 * Trims before parsing, so " 42 " gives 42; "4.2", "abc" or empty text leave the result at 0.
	 */
	public static int parseIntSafe(String text) {
		int c = 0;
		if (!Utils.isEmpty(text)) {
			text = text.trim();
			try {
				c = Integer.parseInt(text);
			} catch (Exception e) {

			}
		}

		return c;
	}

	/**
	 * An empty format falls back to a full date-time pattern, and a new SimpleDateFormat is built
	 * per call, so calls share no formatter state.
	 */
	public static String formatDate(Calendar c, String format) {
		String date;
		if (Utils.isEmpty(format)) {
			format = "yyyy-MM-dd HH:mm:ss";
		}

		SimpleDateFormat df = new SimpleDateFormat(format);
		date = df.format(c.getTime());

		return date;
	}

	public static Map<String, Object> newParamMap() {
		return new HashMap<String, Object>();
	}

	public static void loadImageUrl(Context c, String imageUrl, ImageView imageView) {
		Glide.with(c).load(imageUrl).into(imageView);
	}

	public static void loadImageRes(Context c, int resId, ImageView imageView) {
		Glide.with(c).load(resId).into(imageView);
	}

	/**
	 * Skips the load when either the URL or the view is null.
	 */
	public static void loadImageIfPresent(Context c, String imageUrl, ImageView imageView) {
		if (imageUrl != null && imageView != null)
			Glide.with(c).load(imageUrl).into(imageView);
	}

	/**
	 * Expects a response JSON with a "data" member, e.g. {"code":0,"data":{"id":"7"}}, whose value
	 * is handed to Utils.fromJson as text. Malformed JSON, a missing data key or a parse exception
	 * all end in null.
	 */
	public static <T> T parseData(Result result, Class<? extends T> clz) {
		T t = null;
		try {
			JSONObject json = new JSONObject(result.json);
			String data = json.getString("data");
			t = Utils.fromJson(data, clz);
		} catch (Exception e) {

		}

		return t;
	}

	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values: 3 dp at density 1.5 gives 4.5 + 0.5
		// = 5 px.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * The file name is temp plus i, so calls with the same i overwrite one file; use distinct
	 * indexes for photos kept at once. A failed scale or a failed save shows a toast and returns
	 * "".
	 */
	public static String compressPhoto(Context c, String path, int i) {
		Bitmap bitmap = ImageManager.scaleImage(path, Constant.Photo.WIDTH, Constant.Photo.HEIGHT);
		if (bitmap == null) {
			Utils.showToast(c, "图片压缩失败！");
			return "";
		} else {

			String photoPath = Constant.Photo.PATH + "/" + "temp" + i + ".jpg";
			File f = new File(Constant.Photo.PATH);
			// The photo directory is created on first use before writing.
			if (!f.exists()) {
				f.mkdirs();
			}

			byte[] photoData = ImageManager.Bitmap2Bytes(bitmap, 80);
			File file = new File(photoPath);
			if (FileUtils.saveToFile(photoData, file)) {
				// 保存成功
				return photoPath;
			} else {
				Utils.showToast(c, "图片压缩失败！");
				return "";
			}
		}
	}

	/**
	 * Returns a new mutable map each call, so callers can add their own parameters. The token is
	 * read right after the optional reload, so a user must be logged in or stored.
	 */
	public static Map<String, Object> accessTokenParams() {
		Map<String, Object> p;

		if (AppState.currentUser == null) {
			AppState.currentUser = AccountAdaptor.getInstance().loadUser();
		}

		p = new HashMap<String, Object>();
		p.put("access-token", AppState.currentUser.accessToken);

		return p;
	}

	public static boolean isValidIdCard(String idcard) {
		// Whole-string match of 14 digits plus one letter or digit, or 17 digits plus one; 17
		// digits then X passes, 16 digits fails.
		Pattern p = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
		Matcher m = p.matcher(idcard);
		return m.matches();
	}

	public static void dial(Context c, String number) {
		// ACTION_CALL places the call at once and needs the CALL_PHONE permission.
		c.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
	}

	public static void showServiceDialog(Context c) {
		// Cancel has no listener and only closes the dialog; confirm dials through
		// CallClickListener.
		new ConfirmDialog(c).setTitleText("拨打客服电话 400-0123-456").setNegativeButton("取消", null).setPositiveButton("确认", new CallClickListener(c)).show();
	}
}
