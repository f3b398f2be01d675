/*
 * Answers the app's requests from in-memory JSON state that is read once at construction and never
 * written back, so every change is lost when the process ends. start must run before any request,
 * since it builds the TLS context, binds both loopback ports and launches the tunnel thread. Every
 * request goes through the synchronized handle, so only one request at a time reads or changes the
 * shared maps and lists.
 */
package server;

/*
 * A stand-in replacement of the app's server (https://server.example/courier/), which can't be had.
 * It keeps its state in memory, seeded from a JSON file (server/seed.json on the class path unless
 * another file is given), and serves the paths under /courier/ over HTTPS on 127.0.0.1, with the
 * self-signed certificate for server.example in server/server.p12 (password "courier"). The app
 * reaches it through an HTTP proxy that takes CONNECT on another loopback port: the JVM's
 * https.proxyHost=127.0.0.1 and https.proxyPort=<port>, with server.p12 as its trust store.
 * SMS and voice codes are not sent anywhere: they are printed and kept for lastSms.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CourierServer implements HttpHandler {

	static final String BASE = "https://server.example/courier/";
	/** The app's page size (newx.app.Config.COUNT). */
	static final int COUNT = 10;
	static final Map<Integer, String> ORDER_STATUS = Map.of(20, "待接单", 30, "待取货", 40, "配送中", 50, "已送达", 70, "已完成");

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Random random = new Random();
	private HttpsServer http;
	private ServerSocket proxy;
	private int seq = 100;

	private final Map<String, JsonObject> users = new LinkedHashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, String> sms = new HashMap<>();
	private final Map<String, Map<String, Object>> locations = new HashMap<>();
	private final Map<String, byte[]> media = new HashMap<>();
	private final List<JsonObject> orders, aftersales, messages, announcements, banks, rewards, trading;
	private final List<JsonObject> charges = new ArrayList<>();
	private final JsonObject bankTypes, shareMoney, invites;

	/** @param seedJsonOrNull path of a seed file, or null for the shipped /server/seed.json */
	public CourierServer(String seedJsonOrNull) {
		JsonObject seed;
		try (InputStream in = seedJsonOrNull == null ? CourierServer.class.getResourceAsStream("/server/seed.json")
				: Files.newInputStream(Paths.get(seedJsonOrNull))) {
			seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (JsonObject u : list(seed, "users")) {
			users.put(str(u, "id"), u);
			if (u.has("accessToken")) tokens.put(str(u, "accessToken"), str(u, "id"));
			u.remove("accessToken");
			placeholder(str(u, "image"));
		}
		orders = list(seed, "orders");
		for (JsonObject o : orders) {
			placeholder(str(o, "file"));
			if (o.has("orderImages"))
				for (JsonElement img : o.getAsJsonArray("orderImages")) placeholder(str(img.getAsJsonObject(), "url"));
		}
		aftersales = list(seed, "aftersales");
		messages = list(seed, "messages");
		announcements = list(seed, "announcements");
		banks = list(seed, "banks");
		rewards = list(seed, "rewards");
		trading = list(seed, "tradingRecords");
		bankTypes = seed.getAsJsonObject("bankTypes");
		shareMoney = seed.getAsJsonObject("shareMoney");
		invites = seed.getAsJsonObject("invites");
	}

	/** Serves HTTPS on a free loopback port, and returns the loopback port that takes CONNECT to it. */
	public int start() {
		char[] pass = "courier".toCharArray();
		try (InputStream in = CourierServer.class.getResourceAsStream("/server/server.p12")) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, pass);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, pass);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			http.setHttpsConfigurator(new HttpsConfigurator(tls));
			proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		} catch (IOException | GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		http.createContext("/", this);
		http.start();
		daemon(this::tunnel);
		return proxy.getLocalPort();
	}

	public void stop() {
		if (http != null) http.stop(0);
		try {
			if (proxy != null) proxy.close();
		} catch (IOException e) {
			// already closed
		}
	}

	/** Answers each CONNECT, whatever its host, by piping both ways to the HTTPS port. */
	private void tunnel() {
		while (!proxy.isClosed()) {
			try {
				Socket client = proxy.accept();
				InputStream in = client.getInputStream();
				StringBuilder head = new StringBuilder();
				for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) head.append((char) b);
				if (!head.toString().startsWith("CONNECT ")) {
					client.close();
					continue;
				}
				Socket server = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				pipe(in, server.getOutputStream(), server);
				pipe(server.getInputStream(), client.getOutputStream(), client);
			} catch (IOException e) {
				// the proxy socket was closed by stop, or one client went away
			}
		}
	}

	/** Copies until either end closes, then closes the socket that was written to. */
	private static void pipe(InputStream from, OutputStream to, Socket written) {
		daemon(() -> {
			try {
				from.transferTo(to);
			} catch (IOException e) {
				// the other end closed
			} finally {
				try {
					written.close();
				} catch (IOException e) {
					// already closed
				}
			}
		});
	}

	private static void daemon(Runnable run) {
		Thread t = new Thread(run);
		t.setDaemon(true);
		t.start();
	}

	/** The last SMS text sent to that phone, or null. */
	public synchronized String lastSms(String phone) {
		return sms.get(phone);
	}

	/** The last fix a user posted to user/location (lat, lon, time), or null. */
	public synchronized Map<String, Object> lastLocation(String userId) {
		return locations.get(userId);
	}

	public static void main(String[] args) {
		System.out.println(new CourierServer(args.length > 0 ? args[0] : null).start());
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			serve(ex);
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(ex, 500, fail(500, String.valueOf(e)));
		} finally {
			ex.close();
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (!path.startsWith("/courier/")) {
			reply(ex, 404, fail(404, "not found"));
			return;
		}
		String[] s = path.substring(9).split("/");
		String id = null;
		if (s.length > 1 && Arrays.asList("orders", "users", "aftersales", "banks", "images", "pages").contains(s[0])
				&& !Arrays.asList("near", "bank-list", "apply").contains(s[1])) {
			id = s[1];
			s[1] = "*";
		}
		String route = ex.getRequestMethod() + " " + String.join("/", s);

		Map<String, String> q = new HashMap<>();
		Map<String, List<byte[]>> files = new HashMap<>();
		form(ex.getRequestURI().getRawQuery(), q);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
		if (type != null && type.startsWith("multipart/") && b.find()) multipart(body, b.group(1), q, files);
		else form(new String(body, StandardCharsets.UTF_8), q);

		String uid = tokens.get(q.get("access-token"));
		JsonObject user = uid == null ? null : users.get(uid);
		boolean open = route.startsWith("POST auth-codes") || route.equals("POST accounts/login")
				|| route.equals("GET images/*") || (route.equals("GET pages/*") && "register".equals(id));
		if (user == null && !open) {
			reply(ex, 401, fail(401, "请先登录"));
			return;
		}

		JsonObject order = null;
		switch (route) {
		case "POST auth-codes":
		case "POST auth-codes/voice": {
			String phone = q.getOrDefault("phone", "").trim();
			if (phone.isEmpty()) {
				reply(ex, fail(1, "请输入手机号"));
				return;
			}
			// In this stub a code is a random number from 1000 to 9999. The voice path (s has two
			// parts) stores and prints the same text as the SMS path; only the printed prefix
			// differs.
			String code = String.valueOf(1000 + random.nextInt(9000));
			codes.put(phone, code);
			sms.put(phone, "【示例快送】您的验证码是" + code);
			System.out.println((s.length > 1 ? "Voice call to " : "SMS to ") + phone + ": " + sms.get(phone));
			reply(ex, ok("验证码已发送"));
			return;
		}
		case "POST accounts/login": {
			String phone = q.getOrDefault("username", "").trim();
			if (phone.isEmpty() || !codes.containsKey(phone) || !codes.get(phone).equals(q.get("authCode"))) {
				reply(ex, fail(1, "验证码错误"));
				return;
			}
			// A code works for one login only. A phone with no account gets a new user with zero
			// balance, credit, ups and downs, so in this stub any phone that asked for a code can
			// log in.
			codes.remove(phone);
			JsonObject u = first(users.values(), x -> phone.equals(str(x, "phone")));
			if (u == null) {
				u = new JsonObject();
				u.addProperty("id", "u" + seq++);
				u.addProperty("username", phone);
				u.addProperty("phone", phone);
				u.addProperty("status", 1);
				for (String k : new String[] {"balance", "credit", "ups", "downs"}) u.addProperty(k, 0);
				users.put(str(u, "id"), u);
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, str(u, "id"));
			JsonObject data = u.deepCopy();
			data.addProperty("accessToken", token);
			JsonObject r = ok("登录成功");
			r.add("data", data);
			reply(ex, r);
			return;
		}
		case "POST accounts/logout":
			tokens.remove(q.get("access-token"));
			reply(ex, ok("已退出"));
			return;
		case "POST users/apply": {
			String[] fields = {"image", "handIdFile", "idFile", "idContraryFile"};
			for (String f : fields)
				if (!files.containsKey(f)) {
					reply(ex, fail(1, "请上传全部照片"));
					return;
				}
			if (q.getOrDefault("realName", "").isEmpty() || q.getOrDefault("idCode", "").isEmpty()) {
				reply(ex, fail(1, "请填写姓名和身份证号"));
				return;
			}
			for (String f : fields) media.put(f + "-" + uid + ".jpg", files.get(f).get(0));
			for (String f : new String[] {"realName", "idCode", "areaId", "emergencyContact", "emergencyContactPhone", "sn"})
				user.addProperty(f, q.get(f));
			user.addProperty("image", BASE + "images/image-" + uid + ".jpg");
			// The application is accepted at once: status 2 is set with no review step. The photos
			// stay only in memory under names such as "idFile-u100.jpg", and only image gets a
			// URL.
			user.addProperty("status", 2);
			reply(ex, ok("申请已提交"));
			return;
		}
		case "GET users/*/info":
			if (uid.equals(id)) reply(ex, user);
			else reply(ex, 404, fail(404, "没有该用户"));
			return;
		case "POST user/location":
			keepFix(uid, num(q.get("lat")), num(q.get("lon")));
			reply(ex, ok("ok"));
			return;
		case "GET orders/near": {
			double lat = num(q.get("lat")), lon = num(q.get("lon"));
			// The app sends 0, 0 when it knows no position.
			if (lat != 0 || lon != 0) keepFix(uid, lat, lon);
			String orderType = q.getOrDefault("orderType", "");
			List<JsonObject> near = new ArrayList<>();
			for (JsonObject o : orders)
				if (o.get("status").getAsInt() == 20 && (orderType.isEmpty() || orderType.equals(str(o, "orderType"))))
					near.add(withDistance(o, lat, lon));
			near.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
			reply(ex, page(near, q));
			return;
		}
		case "GET orders": {
			int status = (int) num(q.getOrDefault("status", "-1"));
			List<JsonObject> mine = new ArrayList<>();
			for (JsonObject o : orders) {
				int st = o.get("status").getAsInt();
				if (uid.equals(str(o, "courierId")) && (status == -1 ? st < 70 : st == status)) mine.add(withDistance(o, uid));
			}
			reply(ex, page(newestFirst(mine), q));
			return;
		}
		default:
		}

		if (s[0].equals("orders") && id != null) {
			String oid = id;
			order = first(orders, o -> oid.equals(str(o, "id")));
			// Another courier's order is hidden, except from a grab, which answers that it is taken.
			if (order == null || !(uid.equals(str(order, "courierId")) || order.get("status").getAsInt() == 20
					|| route.equals("PUT orders/*/receive"))) {
				reply(ex, 404, fail(404, "没有该订单"));
				return;
			}
		}
		switch (route) {
		case "GET orders/*":
			reply(ex, withDistance(order, uid));
			return;
		case "PUT orders/*/receive":
			if (order.get("status").getAsInt() != 20) reply(ex, fail(1, "该订单已被抢走"));
			else if (user.get("credit").getAsDouble() < num(str(order, "price"))) reply(ex, fail(2, "信用度不足"));
			else {
				order.addProperty("courierId", uid);
				setStatus(order, 30);
				reply(ex, ok("抢单成功"));
			}
			return;
		case "POST orders/*/ship":
		case "POST orders/*/delivery": {
			int imageType = s[2].equals("ship") ? 1 : 2, from = imageType == 1 ? 30 : 40;
			List<byte[]> images = files.getOrDefault("image[]", List.of());
			if (order.get("status").getAsInt() != from || !uid.equals(str(order, "courierId"))) {
				reply(ex, fail(1, "订单状态已改变"));
				return;
			}
			if (images.isEmpty()) {
				reply(ex, fail(1, "请至少上传一张照片"));
				return;
			}
			if (!order.has("orderImages")) order.add("orderImages", new JsonArray());
			for (byte[] img : images) {
				String name = id + "-" + s[2] + "-" + seq++ + ".jpg";
				media.put(name, img);
				JsonObject oi = new JsonObject();
				oi.addProperty("imageType", imageType);
				oi.addProperty("url", BASE + "images/" + name);
				order.getAsJsonArray("orderImages").add(oi);
			}
			setStatus(order, from + 10);
			reply(ex, ok(imageType == 1 ? "已确认收货" : "已确认送达"));
			return;
		}
		case "GET orders/*/aftersale": {
			String oid = id;
			JsonObject refund = first(aftersales, a -> oid.equals(str(a, "orderId")));
			if (refund == null || !uid.equals(str(order, "courierId"))) {
				reply(ex, fail(1, "没有售后信息"));
				return;
			}
			JsonObject r = new JsonObject();
			r.add("data", refund);
			r.add("order", order);
			reply(ex, r);
			return;
		}
		case "PUT aftersales/*/pass":
		case "PUT aftersales/*/refuse": {
			String rid = id;
			JsonObject refund = first(aftersales, a -> rid.equals(str(a, "id")));
			JsonObject of = refund == null ? null : first(orders, o -> str(refund, "orderId").equals(str(o, "id")));
			if (of == null || !uid.equals(str(of, "courierId"))) reply(ex, 404, fail(404, "没有该售后"));
			else if (refund.get("status").getAsInt() != 10) reply(ex, fail(1, "售后已处理"));
			else {
				boolean pass = s[2].equals("pass");
				refund.addProperty("status", pass ? 20 : 30);
				refund.addProperty("statusName", pass ? "已同意" : "已拒绝");
				reply(ex, ok(pass ? "已同意" : "已拒绝"));
			}
			return;
		}
		case "GET messages/count":
		case "GET announcements/count": {
			String time = q.getOrDefault("time", "");
			int n = 0;
			for (JsonObject m : visible(s[0], uid))
				if (str(m, "createTime").compareTo(time) > 0) n++;
			JsonObject r = ok(null);
			r.addProperty("count", n);
			reply(ex, r);
			return;
		}
		case "GET messages":
		case "GET announcements":
			reply(ex, page(newestFirst(visible(s[0], uid)), q));
			return;
		case "POST charges": {
			int amount = (int) num(q.get("amount"));
			String channel = "1".equals(q.get("paymentId")) ? "alipay" : "2".equals(q.get("paymentId")) ? "wx" : null;
			if (amount <= 0 || channel == null) {
				reply(ex, fail(1, "充值参数错误"));
				return;
			}
			JsonObject charge = new JsonObject();
			charge.addProperty("id", "ch_" + seq++);
			charge.addProperty("object", "charge");
			charge.addProperty("order_no", uid + "-" + System.currentTimeMillis());
			charge.addProperty("amount", amount * 100);
			charge.addProperty("currency", "cny");
			charge.addProperty("channel", channel);
			charge.addProperty("subject", "余额充值");
			// In this stub a charge is never paid: paid stays false, no route here changes it, and
			// the balance is not raised. The app receives the whole charge as a JSON string in
			// payParams.
			charge.addProperty("paid", false);
			charge.addProperty("userId", uid);
			charges.add(charge);
			JsonObject data = new JsonObject();
			data.addProperty("payParams", gson.toJson(charge));
			JsonObject r = ok("ok");
			r.add("data", data);
			reply(ex, r);
			return;
		}
		case "GET trading-records":
			reply(ex, page(newestFirst(owned(trading, uid)), q));
			return;
		case "GET banks":
			reply(ex, page(owned(banks, uid), q));
			return;
		case "POST banks": {
			String bankType = q.getOrDefault("bankType", "");
			if (q.getOrDefault("name", "").isEmpty() || q.getOrDefault("bankCode", "").isEmpty() || !bankTypes.has(bankType)) {
				reply(ex, fail(1, "银行卡信息不完整"));
				return;
			}
			JsonObject card = new JsonObject();
			card.addProperty("id", "b" + seq++);
			card.addProperty("userId", uid);
			card.addProperty("name", q.get("name"));
			card.addProperty("bankType", bankType);
			card.addProperty("bankTypeName", str(bankTypes, bankType));
			card.addProperty("bankCode", q.get("bankCode"));
			banks.add(card);
			JsonObject r = ok("添加成功");
			r.addProperty("id", str(card, "id"));
			reply(ex, r);
			return;
		}
		case "DELETE banks/*": {
			String bid = id;
			if (banks.removeIf(c -> bid.equals(str(c, "id")) && uid.equals(str(c, "userId")))) {
				ex.sendResponseHeaders(204, -1);
			} else reply(ex, 404, fail(404, "没有该银行卡"));
			return;
		}
		case "GET banks/bank-list":
			reply(ex, bankTypes);
			return;
		case "POST extracts": {
			String bid = q.getOrDefault("bankId", "");
			double amount = num(q.get("amount")), balance = user.get("balance").getAsDouble();
			if (first(owned(banks, uid), c -> bid.equals(str(c, "id"))) == null) reply(ex, fail(3, "请选择提现的银行卡"));
			else if (!(amount > 0)) reply(ex, fail(4, "提现金额不正确"));
			else if (amount > balance) reply(ex, fail(1, "余额不足"));
			else {
				// The withdrawal only lowers the balance in memory and adds a trading row at the
				// top of the list; nothing is paid out. For example, a balance of 50 and an amount
				// of 20 give amount "-20.00", startAmount "50.00" and endAmount "30.00".
				user.addProperty("balance", balance - amount);
				JsonObject t = new JsonObject();
				t.addProperty("id", "t" + seq++);
				t.addProperty("userId", uid);
				t.addProperty("amount", money(-amount));
				t.addProperty("tradingType", "2");
				t.addProperty("tradingTypeName", "提现");
				t.addProperty("startAmount", money(balance));
				t.addProperty("endAmount", money(balance - amount));
				t.addProperty("createTime", now());
				trading.add(0, t);
				reply(ex, ok("申请成功"));
			}
			return;
		}
		case "GET user/share-money":
			reply(ex, shareMoney);
			return;
		case "GET user/share-url": {
			JsonObject invite = invites.getAsJsonObject(q.getOrDefault("type", ""));
			if (invite == null) {
				reply(ex, 404, fail(404, "没有该分享"));
				return;
			}
			invite = invite.deepCopy();
			invite.addProperty("url", str(invite, "url") + (str(invite, "url").contains("?") ? "&" : "?") + "access-token=" + q.get("access-token"));
			reply(ex, invite);
			return;
		}
		case "GET award": {
			List<JsonObject> mine = owned(rewards, uid);
			double total = 0;
			for (JsonObject r : mine) total += num(str(r, "award"));
			JsonObject r = new JsonObject();
			r.add("data", page(mine, q));
			r.addProperty("total", money(total));
			reply(ex, r);
			return;
		}
		case "GET images/*": {
			byte[] bytes = media.get(id);
			if (bytes == null) reply(ex, 404, fail(404, "没有该图片"));
			else send(ex, 200, id.endsWith(".wav") ? "audio/wav" : "image/jpeg", bytes);
			return;
		}
		case "GET pages/*": {
			// The pages are fixed placeholders. "deposit" shows the user's credit and balance, and
			// any other page id shows just that id as its text.
			String text = "deposit".equals(id) ? "信用度：" + user.get("credit") + "，余额：" + user.get("balance") : id;
			send(ex, 200, "text/html; charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>示例快送</title></head>"
					+ "<body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
			return;
		}
		default:
			reply(ex, 404, fail(404, "not found: " + route));
		}
	}

	private void setStatus(JsonObject order, int status) {
		order.addProperty("status", status);
		order.addProperty("statusName", ORDER_STATUS.get(status));
	}

	/** Messages are a user's own; announcements are everyone's. */
	private List<JsonObject> visible(String kind, String uid) {
		return kind.equals("messages") ? owned(messages, uid) : new ArrayList<>(announcements);
	}

	private static List<JsonObject> owned(List<JsonObject> all, String uid) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject o : all)
			if (uid.equals(str(o, "userId"))) l.add(o);
		return l;
	}

	private static List<JsonObject> newestFirst(List<JsonObject> l) {
		l.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createTime"))).reversed());
		return l;
	}

	/** The given 1-based page of COUNT rows; the whole list when no page is asked for. */
	private static JsonArray page(List<JsonObject> l, Map<String, String> q) {
		int from = q.containsKey("page") ? (Math.max(1, (int) num(q.get("page"))) - 1) * COUNT : 0;
		int to = q.containsKey("page") ? Math.min(l.size(), from + COUNT) : l.size();
		JsonArray a = new JsonArray();
		for (int i = from; i < to; i++) a.add(l.get(i));
		return a;
	}

	private static <T> T first(Iterable<T> l, Predicate<T> p) {
		for (T t : l)
			if (p.test(t)) return t;
		return null;
	}

	private void keepFix(String uid, double lat, double lon) {
		Map<String, Object> fix = new HashMap<>();
		fix.put("lat", lat);
		fix.put("lon", lon);
		fix.put("time", now());
		locations.put(uid, fix);
	}

	/** A copy of the order with its distance from the user's last fix; the order itself without one. */
	private JsonObject withDistance(JsonObject o, String uid) {
		Map<String, Object> fix = locations.get(uid);
		return fix == null ? o : withDistance(o, (Double) fix.get("lat"), (Double) fix.get("lon"));
	}

	/** A copy of the order with "distance", the metres from (lat, lon) to its shipper point. */
	private static JsonObject withDistance(JsonObject o, double lat, double lon) {
		JsonObject c = o.deepCopy();
		c.addProperty("distance", Math.round(distance(lat, lon, num(str(o, "shipperLat")), num(str(o, "shipperLon")))));
		return c;
	}

	/** Metres between two points (haversine). */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	/** Seed images and voice files get a generated placeholder: a solid JPEG, or a second of silence. */
	private void placeholder(String url) {
		if (url == null || !url.startsWith(BASE + "images/")) return;
		String name = url.substring(BASE.length() + 7);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			if (name.endsWith(".wav")) {
				// A 44-byte header followed by 8000 unsigned 8-bit mono samples at 8000 Hz makes
				// one second of audio. Filling the samples with 128, the midpoint of the unsigned
				// range, makes it silent.
				byte[] wav = new byte[44 + 8000];
				java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
				h.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
						.putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
						.put("data".getBytes()).putInt(8000);
				Arrays.fill(wav, 44, wav.length, (byte) 128);
				out.write(wav);
			} else {
				BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = img.createGraphics();
				// The hue comes from the low 8 bits of the name's hash, so each placeholder image
				// keeps the same colour on every run.
				g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 255) / 255f, 0.5f, 0.8f)));
				g.fillRect(0, 0, 96, 96);
				g.dispose();
				ImageIO.write(img, "jpg", out);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		media.put(name, out.toByteArray());
	}

	private static List<JsonObject> list(JsonObject seed, String key) {
		List<JsonObject> l = new ArrayList<>();
		if (seed.has(key))
			for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
		return l;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static double num(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String money(double d) {
		return new DecimalFormat("0.00").format(d);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static JsonObject ok(String msg) {
		return fail(0, msg);
	}

	private static JsonObject fail(int code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		if (msg != null) o.addProperty("msg", msg);
		return o;
	}

	private void reply(HttpExchange ex, JsonElement body) throws IOException {
		reply(ex, 200, body);
	}

	private void reply(HttpExchange ex, int status, JsonElement body) throws IOException {
		send(ex, status, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}

	/** application/x-www-form-urlencoded (or a query string), UTF-8. */
	private static void form(String s, Map<String, String> q) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int e = kv.indexOf('=');
			q.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8),
					e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
		}
	}

	/** multipart/form-data: text parts go to q, file parts (with a filename) to files, by part name. */
	private static void multipart(byte[] b, String boundary, Map<String, String> q, Map<String, List<byte[]>> files) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int i = indexOf(b, delim, 0);
		while (i >= 0) {
			int start = i + delim.length;
			if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
			start += 2;
			int next = indexOf(b, delim, start), head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || head < 0 || head > next) break;
			String h = new String(b, start, head - start, StandardCharsets.UTF_8);
			byte[] value = Arrays.copyOfRange(b, head + 4, next - 2);
			String name = attr(h, "name"), filename = attr(h, "filename");
			if (name != null && filename != null) files.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
			else if (name != null) q.put(name, new String(value, StandardCharsets.UTF_8));
			i = next;
		}
	}

	private static String attr(String header, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(header);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] b, byte[] p, int from) {
		outer:
		for (int i = from; i <= b.length - p.length; i++) {
			for (int j = 0; j < p.length; j++)
				if (b[i + j] != p[j]) continue outer;
			return i;
		}
		return -1;
	}
}
