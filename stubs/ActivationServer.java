/*
 * Stand-in for the app's activation server, which can't be had here. It answers
 * GET /getactappcombnum.php?d=ID for any device ID with a refusal, {"resp":"NO","msg":"NA"}, and
 * never activates a device. It listens on localhost at the port of the app's url_servidor
 * setting (8642), or the port given as the first argument.
 * Start: java stubs/ActivationServer.java
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ActivationServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/getactappcombnum.php", exchange -> {
			byte[] body = "{\"resp\":\"NO\",\"msg\":\"NA\"}".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Activation stand-in listening on http://localhost:" + port);
	}
}
