// Stand-in replacement of the newx framework, written from the app's calls.
package newx.component.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import newx.util.Utils;

/**
 * Runs each request on a thread of its own and answers its listener on the main thread. The
 * returned tag is in the Result, so one listener can tell its requests apart. The quiet flag only
 * means that no progress is shown, and none is.
 */
public class HttpRequest {
	private static final HttpRequest instance = new HttpRequest();
	private static final String UTF8 = "UTF-8";

	private final AtomicInteger count = new AtomicInteger();

	public static HttpRequest getInstance() {
		return instance;
	}

	/** GET and DELETE send the params in the query; POST and PUT send them form-encoded. */
	public String execute(Context context, String url, String method, Map<String, Object> params, Type type, OnHttpRequestListener listener, boolean quiet) {
		return start(url, method, params, type, listener, false);
	}

	public String get(Context context, String url, Map<String, Object> params, Type type, OnHttpRequestListener listener, boolean quiet) {
		return start(url, "GET", params, type, listener, false);
	}

	/** POSTs multipart/form-data: a File value is a file part, a File[] value one part each. */
	public String postForm(Context context, String url, Map<String, Object> params, Type type, OnHttpRequestListener listener, boolean quiet) {
		return start(url, "POST", params, type, listener, true);
	}

	private String start(final String url, final String method, final Map<String, Object> params, final Type type, final OnHttpRequestListener listener, final boolean multipart) {
		final Result result = new Result();
		result.tag = "http-" + count.incrementAndGet();
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					send(result, url, method, params, multipart);
				} catch (IOException e) {
					result.responseCode = 0;
				}
				result.data = Utils.fromJson(result.json, type);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (result.responseCode >= 200 && result.responseCode < 300) {
							listener.onRequestFinish(result);
						} else {
							listener.onNoResponse(result);
						}
					}
				});
			}
		};
		thread.setDaemon(true);
		thread.start();
		return result.tag;
	}

	private static void send(Result result, String url, String method, Map<String, Object> params, boolean multipart) throws IOException {
		String query = "";
		if (params != null && !multipart) {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				Object v = e.getValue();
				query += (query.length() == 0 ? "" : "&") + URLEncoder.encode(e.getKey(), UTF8) + "="
						+ URLEncoder.encode(v == null ? "" : v.toString(), UTF8);
			}
		}
		boolean inUrl = "GET".equals(method) || "DELETE".equals(method);
		if (inUrl && query.length() > 0) {
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		if (multipart) {
			String boundary = "newx" + System.nanoTime();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			writeParts(conn.getOutputStream(), boundary, params);
		} else if (!inUrl) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(query.getBytes(UTF8));
			out.close();
		}

		result.responseCode = conn.getResponseCode();
		InputStream in = result.responseCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
		if (in != null) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			copy(in, body);
			result.json = body.toString(UTF8);
		}
		conn.disconnect();
	}

	private static void writeParts(OutputStream out, String boundary, Map<String, Object> params) throws IOException {
		if (params != null) {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				Object v = e.getValue();
				File[] files = v instanceof File ? new File[] {(File) v} : v instanceof File[] ? (File[]) v : null;
				String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"";
				if (files == null) {
					out.write((head + "\r\n\r\n" + (v == null ? "" : v) + "\r\n").getBytes(UTF8));
					continue;
				}
				for (File f : files) {
					String mime = URLConnection.guessContentTypeFromName(f.getName());
					out.write((head + "; filename=\"" + f.getName() + "\"\r\nContent-Type: "
							+ (mime == null ? "application/octet-stream" : mime) + "\r\n\r\n").getBytes(UTF8));
					copy(new FileInputStream(f), out);
					out.write("\r\n".getBytes(UTF8));
				}
			}
		}
		out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
		out.close();
	}

	/** Copies all of in to out and closes in. */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		try {
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
	}
}
