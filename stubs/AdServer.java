/*
 * Stand-in for the ad server, which can't be had here: a small HTTP server that answers
 * /MAPS/Advert.aspx with <Ads> markup made from the request's Duc, AppId, W, H and TotAds.
 * The app reaches it as the emulator's HTTP proxy, so its URL stays unchanged:
 *   java stubs/AdServer.java PORT
 *   (then start the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT)
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class AdServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/MAPS/Advert.aspx", AdServer::answer);
		server.start();
		System.out.println("Ad server stand-in on port " + server.getAddress().getPort());
	}

	private static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : (raw == null ? "" : raw).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		int count = Integer.parseInt(query.getOrDefault("TotAds", "1"));
		StringBuilder markup = new StringBuilder("<Ads>");
		for (int i = 1; i <= count; i++) {
			markup.append("<Ad><Text>Ad ").append(i).append(" for ").append(query.get("AppId"))
					.append(" (").append(query.get("W")).append('x').append(query.get("H")).append(")</Text>")
					.append("<Link>http://ads.example/MAPS/Click/").append(query.get("Duc")).append('/')
					.append(query.get("AppId")).append('/').append(i).append("</Link></Ad>");
		}
		byte[] body = markup.append("</Ads>").toString().getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
