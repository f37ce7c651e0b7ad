// Stand-in for the SpigotMC version API: answers a POST to /api/general.php with the version it was given for the resource named in the body.
package example;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

/**
 * Arguments: the port to listen on at localhost (0 for a free one), then RESOURCE=VERSION pairs, e.g.
 * "8088 6886=1.4". A resource it was not given gets 404.
 */
public class SpigotApi {

	public static HttpServer start(String... args) throws IOException {
		Map<String, String> versions = new HashMap<>();
		for (int i = 1; i < args.length; i++) {
			String[] pair = args[i].split("=", 2);
			versions.put(pair[0], pair[1]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/api/general.php", exchange -> {
			String version = null;
			for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				if (field.startsWith("resource=")) {
					version = versions.get(field.substring("resource=".length()));
				}
			}
			byte[] reply = version == null ? new byte[0] : version.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, version == null ? -1 : reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("SpigotMC API stand-in on port " + start(args).getAddress().getPort());
	}
}
