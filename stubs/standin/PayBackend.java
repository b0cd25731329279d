/*
 * Stand-in for the pay SDK's backend (the PayMobilePbs sync servlet that HttpAsyncTask posts to,
 * at the sync url of twpay.xml: http://127.0.0.1:18080/PayMobilePbs/sync). Loopback only.
 * Form posts "op=N&head=...&...", answers the body as text:
 *  3  pay-record sync: data = Des hex of {records:[...]}; keeps the records, answers "0000".
 *  8  config sync: answers the plain twpay.xml it was started with, Des-encrypted, as
 *     "content-" with an empty signature (no private key here), or "" when it has none.
 *  10 one-key register: md5(registerInfo + app key) must match; creates user id, nick, token;
 *     answers {resultCode, content: Des hex of {userId,userNick,token}}.
 *  11/12 storage set/get: 3DES with the key the client names; a key keeps its first value, a set
 *     of another value answers the stored one. Answers {code, content: 3DES hex or ""}.
 *  13 session check: the token must be the one issued to userId. Answers {resultCode, content}.
 * Run: java standin.PayBackend appId=appKey... [plain twpay.xml to offer on op 8]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualatec.analytics.common.Des;
import com.qualatec.securitypay.util.DesUtil;
import com.qualatec.securitypay.util.MD5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PayBackend {

	public static final int PORT = 18080;
	static final String STORAGE_KEY = "REPLACE_WITH_24CHAR_KEY_";
	private static PayBackend running;

	/** One request as received, with the answer given (null when it was refused with 400). */
	public static class Exchange {
		public final int op;
		public final Map<String, String> params;
		public final String answer;

		Exchange(int op, Map<String, String> params, String answer) {
			this.op = op;
			this.params = params;
			this.answer = answer;
		}
	}

	private final HttpServer server;
	private final Map<String, String> appKeys = new HashMap<>();
	private String config;
	private final List<Exchange> exchanges = new ArrayList<>();
	private final List<String> records = new ArrayList<>();
	private final Map<String, String> storage = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private int lastUserId = 100000;

	private PayBackend() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/PayMobilePbs/sync", this::handle);
		server.start();
	}

	/**
	 * Starts the backend, or reuses the one running in this JVM. apps are "appId=appKey"; a
	 * non-null config (plain twpay.xml) becomes the one offered on op 8.
	 */
	public static synchronized PayBackend start(String config, String... apps) throws Exception {
		if (running == null) {
			running = new PayBackend();
		}
		synchronized (running) {
			for (String app : apps) {
				running.appKeys.put(app.substring(0, app.indexOf('=')), app.substring(app.indexOf('=') + 1));
			}
			if (config != null) {
				running.config = config;
			}
		}
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.server.stop(0);
			running = null;
		}
	}

	public synchronized List<Exchange> received(int op) {
		List<Exchange> list = new ArrayList<>();
		for (Exchange e : exchanges) {
			if (e.op == op) {
				list.add(e);
			}
		}
		return list;
	}

	/** The pay records received by op 3, as JSON text. */
	public synchronized List<String> records() {
		return new ArrayList<>(records);
	}

	private void handle(HttpExchange http) throws java.io.IOException {
		Map<String, String> params = new LinkedHashMap<>();
		for (String pair : new String(http.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		int op = -1;
		String answer;
		synchronized (this) {
			try {
				op = Integer.parseInt(params.get("op"));
				answer = answer(op, params);
			} catch (Exception e) {
				answer = null;
			}
			exchanges.add(new Exchange(op, params, answer));
		}
		byte[] out = (answer == null ? "bad request" : answer).getBytes(StandardCharsets.UTF_8);
		http.sendResponseHeaders(answer == null ? 400 : 200, out.length);
		OutputStream os = http.getResponseBody();
		os.write(out);
		os.close();
	}

	private String answer(int op, Map<String, String> p) throws Exception {
		switch (op) {
		case 3:
			for (JsonElement record : json(Des.decrypt(p.get("data"))).getAsJsonArray("records")) {
				records.add(record.toString());
			}
			return "0000";
		case 8:
			return config == null ? "" : Des.encryption(config) + "-";
		case 10:
			String appKey = appKeys.get(json(Des.decrypt(p.get("head"))).get("appId").getAsString());
			String info = Des.decrypt(p.get("registerInfo"));
			if (appKey == null || !MD5.getMD5(info + appKey).equals(p.get("md5"))) {
				return reply("resultCode", "1002", "md5 check failed");
			}
			String userId = String.valueOf(++lastUserId);
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(userId, token);
			JsonObject user = new JsonObject();
			user.addProperty("userId", userId);
			user.addProperty("userNick", "游客" + userId);
			user.addProperty("token", token);
			return reply("resultCode", "0000", Des.encryption(user.toString()));
		case 11:
			JsonObject model = json(DesUtil.decrypt3des(p.get("data"), STORAGE_KEY));
			String data = model.get("data").getAsString();
			String stored = storage.putIfAbsent(model.get("key").getAsString(), data);
			return reply("code", "0000",
					stored == null || stored.equals(data) ? "" : DesUtil.encrypt3des(stored, STORAGE_KEY));
		case 12:
			String value = storage.get(p.get("key"));
			return reply("code", "0000", value == null ? "" : DesUtil.encrypt3des(value, STORAGE_KEY));
		case 13:
			String issued = tokens.get(p.get("userId"));
			return issued != null && issued.equals(p.get("sessionCheckId"))
					? reply("resultCode", "0000", "") : reply("resultCode", "1001", "invalid session");
		default:
			throw new IllegalArgumentException("unknown op " + op);
		}
	}

	private static JsonObject json(String text) {
		return JsonParser.parseString(text).getAsJsonObject();
	}

	private static String reply(String codeName, String code, String content) {
		Map<String, String> reply = new LinkedHashMap<>();
		reply.put(codeName, code);
		reply.put("content", content);
		return new Gson().toJson(reply);
	}

	public static void main(String[] args) throws Exception {
		List<String> apps = new ArrayList<>();
		String config = null;
		for (String arg : args) {
			if (arg.contains("=")) {
				apps.add(arg);
			} else {
				config = new String(Files.readAllBytes(Paths.get(arg)), StandardCharsets.UTF_8);
			}
		}
		start(config, apps.toArray(new String[0]));
		System.out.println("pay backend on http://127.0.0.1:" + PORT + "/PayMobilePbs/sync");
	}
}
