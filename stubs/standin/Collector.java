// Stands in for the analytics collector that com.qualatec.analytics.common.NetworkUitlity.post
// sends records to (tw-analytics.xml baseUrl http://127.0.0.1:18081/collect). Keeps every JSON
// record it receives and answers {"flag":1,"msg":"saved"}; a body that is not a JSON object is
// refused with flag 0.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Collector {

	public static final int PORT = 18081;
	// the bodies received, in order
	public static final List<String> records = Collections.synchronizedList(new ArrayList<String>());

	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("collector on http://127.0.0.1:" + PORT + "/collect");
	}

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/collect", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8").trim();
			String answer;
			if (body.startsWith("{") && body.endsWith("}")) {
				records.add(body);
				System.out.println("collector: " + body);
				answer = "{\"flag\":1,\"msg\":\"saved\"}";
			} else {
				answer = "{\"flag\":0,\"msg\":\"not a record\"}";
			}
			byte[] out = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
	}

	// the collector is down until start() is called again
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}
}
