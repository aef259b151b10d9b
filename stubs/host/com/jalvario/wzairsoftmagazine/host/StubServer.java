/*
 * Stand-in for the magazine's own server (its JSON and RSS feeds, pages and images can't be had
 * here): a small HTTP server that serves the files of one folder on this machine. The app's url_*
 * and feed_url_* strings point at its default port.
 *
 * Run alone: java StubServer [port] [folder]   (defaults: 8765, stubs/server)
 */
package com.jalvario.wzairsoftmagazine.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StubServer {

	public static final int DEFAULT_PORT = 8765;

	private final HttpServer server;

	public StubServer(int port, final File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(folder, exchange.getRequestURI().getPath());
				boolean found = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath());
				byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes("UTF-8");
				exchange.sendResponseHeaders(found ? 200 : 404, body.length);
				OutputStream os = exchange.getResponseBody();
				os.write(body);
				os.close();
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File folder = new File(args.length > 1 ? args[1] : "stubs/server");
		new StubServer(port, folder);
		System.out.println("Serving " + folder + " on http://127.0.0.1:" + port + "/");
	}
}
