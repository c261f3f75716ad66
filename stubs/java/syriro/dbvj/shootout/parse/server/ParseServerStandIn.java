// Stand-in for the game's Parse server (not to be had): a small HTTP server on 127.0.0.1 that answers what the Parse SDK
// sends when a score is saved (POST users for the automatic user, then POST classes/<name>), keeps each saved object in
// memory with a new objectId and createdAt, and prints it. Start: main [port], default 1337, path /parse/.
package syriro.dbvj.shootout.parse.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ParseServerStandIn {
	public static final String PATH = "/parse/";
	private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	/** A kept object: its class name ("_User" for users) and its fields as a JSON object, objectId and createdAt included. */
	public static final class SavedObject {
		public final String className;
		public final String json;

		SavedObject(String className, String json) {
			this.className = className;
			this.json = json;
		}
	}

	public final List<SavedObject> saved = new CopyOnWriteArrayList<SavedObject>();
	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();

	public ParseServerStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 1337;
		new ParseServerStandIn(port).start();
		System.out.println("Parse server stand-in on http://127.0.0.1:" + port + PATH);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath().substring(PATH.length());
		String body = read(exchange.getRequestBody());
		int status;
		String answer;
		if (method.equals("POST") && path.equals("users")) {
			String sessionToken = "r:" + newId(32);
			answer = keep("_User", body, "\"sessionToken\":\"" + sessionToken + "\"");
			status = 201;
		}
		else if (method.equals("POST") && path.matches("classes/[A-Za-z_][A-Za-z0-9_]*")) {
			answer = keep(path.substring("classes/".length()), body, null);
			status = 201;
		}
		else {
			answer = "{\"code\":101,\"error\":\"not served by the stand-in: " + method + " " + path + "\"}";
			status = 404;
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	// Keeps the object (the request's fields plus a new objectId and createdAt) and returns the answer to the save.
	private String keep(String className, String body, String extra) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String answer = "\"objectId\":\"" + newId(10) + "\",\"createdAt\":\"" + format.format(new Date()) + "\"";
		if (extra != null) answer += "," + extra;
		String fields = body.trim();
		fields = fields.startsWith("{") ? fields.substring(1, fields.length() - 1).trim() : "";
		SavedObject object = new SavedObject(className, "{" + answer + (fields.isEmpty() ? "" : "," + fields) + "}");
		saved.add(object);
		System.out.println("Saved " + className + " " + object.json);
		return "{" + answer + "}";
	}

	private String newId(int length) {
		StringBuilder id = new StringBuilder();
		for (int i = 0; i < length; i++) id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
		return id.toString();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
