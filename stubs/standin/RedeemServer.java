// Stands in for the redeem-code server behind https://redeem.example/PayMobilePbs/servlet/JoinActivity
// (Main.showRedeemCodeDialog, read by HttpUtil.connURL): HTTPS on 127.0.0.1:443, started with the codes
// it accepts and their four rewards; each code is accepted once per user (userId).
// Answer (JSON): {"code":0,"jingbi":..,"caihong":..,"hongqiu":..,"bianshe":..} or {"code":1|2,"msg":".."}.
// Its certificate is the key store named by -Djavax.net.ssl.keyStore (pom.xml makes target/redeem.p12
// with keytool); clients trust it through -Djavax.net.ssl.trustStore and reach it through
// -Djdk.net.hosts.file (target/redeem-hosts maps redeem.example to 127.0.0.1).
// Run: java <those -D settings> -cp target/classes standin.RedeemServer CODE=jingbi,caihong,hongqiu,bianshe ...
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

public class RedeemServer {
	private static HttpsServer server;
	private static final Map<String, int[]> codes = new ConcurrentHashMap<String, int[]>();
	private static final Set<String> used = ConcurrentHashMap.newKeySet();

	public static void main(String[] args) throws Exception {
		start(args);
		System.out.println("Redeem server on https://127.0.0.1:443, codes " + codes.keySet());
	}

	/** Adds the codes ("CODE=jingbi,caihong,hongqiu,bianshe") and starts the server once per JVM. */
	public static synchronized void start(String... args) throws Exception {
		for (String arg : args) {
			String[] kv = arg.split("=", 2), r = kv[1].split(",");
			int[] rewards = new int[4];
			for (int i = 0; i < 4; i++)
				rewards[i] = Integer.parseInt(r[i].trim());
			codes.put(kv[0], rewards);
		}
		if (server != null)
			return;
		HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		s.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		s.createContext("/PayMobilePbs/servlet/JoinActivity", RedeemServer::join);
		s.start();
		server = s;
	}

	private static void join(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		for (String p : query == null ? new String[0] : query.split("&")) {
			String[] kv = p.split("=", 2);
			q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String user = q.get("userId"), code = q.get("activityCode");
		int[] r = code == null ? null : codes.get(code);
		String body;
		if (user == null || user.isEmpty() || r == null)
			body = "{\"code\":1,\"msg\":\"兑换码无效\"}";
		else if (!used.add(user + "\n" + code))
			body = "{\"code\":2,\"msg\":\"兑换码已使用\"}";
		else
			body = "{\"code\":0,\"jingbi\":" + r[0] + ",\"caihong\":" + r[1] + ",\"hongqiu\":" + r[2]
					+ ",\"bianshe\":" + r[3] + "}";
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}
}
