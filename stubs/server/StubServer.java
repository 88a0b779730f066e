package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's recommendation and online-material services, which cannot be had here.
 * A small HTTP server on JDK classes only; start it from the project folder with
 * {@code java stubs/server/StubServer.java [port]} (port 8765 by default, the one that
 * res/values/config.xml names).
 * <ul>
 * <li>GET /rec?app=NAME: the entry NAME of data/rec.json (the JSON that RecommendAppItem.fromJson
 * reads), {"data":[]} for an app it does not know.</li>
 * <li>GET /img/FILE: the image FILE of the data folder.</li>
 * <li>GET /material?app=...&amp;name=NAME: a zip built from the files of the folder material/NAME
 * (a sibling of the data folder), 404 for an unknown or unsafe name.</li>
 * </ul>
 */
public class StubServer {
	private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_][A-Za-z0-9_.-]*");

	private final File dataDir;
	private final File materialDir;
	private final HttpServer server;

	/**
	 * dataDir holds rec.json and the images; the material folders are in dataDir/../material.
	 */
	public StubServer(File dataDir, int port) throws IOException {
		this.dataDir = dataDir;
		this.materialDir = new File(dataDir.getAbsoluteFile().getParentFile(), "material");
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/rec", this::rec);
		server.createContext("/img/", this::img);
		server.createContext("/material", this::material);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void rec(HttpExchange ex) throws IOException {
		String app = query(ex).get("app");
		String body = "{\"data\":[]}";
		File file = new File(dataDir, "rec.json");
		if (app != null && file.isFile()) {
			String entry = entryOf(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), app);
			if (entry != null)
				body = entry;
		}
		send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
	}

	private void img(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/img/".length());
		File file = new File(dataDir, name);
		if (!SAFE_NAME.matcher(name).matches() || !file.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(file.toPath()));
	}

	private void material(HttpExchange ex) throws IOException {
		String name = query(ex).get("name");
		File folder = name == null ? null : new File(materialDir, name);
		if (folder == null || !SAFE_NAME.matcher(name).matches() || !folder.isDirectory()) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Path root = folder.toPath();
		List<Path> files;
		try (Stream<Path> walk = Files.walk(root)) {
			files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		}
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (Path path : files) {
				zip.putNextEntry(new ZipEntry(root.relativize(path).toString().replace(File.separatorChar, '/')));
				zip.write(Files.readAllBytes(path));
				zip.closeEntry();
			}
		}
		send(ex, 200, "application/zip", bytes.toByteArray());
	}

	/**
	 * The JSON value of the top-level key app in the object json, found by matching braces (the
	 * JDK has no JSON parser); null when the key is absent.
	 */
	static String entryOf(String json, String app) {
		Matcher m = Pattern.compile("\"" + Pattern.quote(app) + "\"\\s*:\\s*\\{").matcher(json);
		if (!m.find())
			return null;
		int start = m.end() - 1;
		int depth = 0;
		boolean inString = false;
		for (int i = start; i < json.length(); i++) {
			char c = json.charAt(i);
			if (inString) {
				if (c == '\\')
					i++;
				else if (c == '"')
					inString = false;
			} else if (c == '"') {
				inString = true;
			} else if (c == '{') {
				depth++;
			} else if (c == '}' && --depth == 0) {
				return json.substring(start, i + 1);
			}
		}
		return null;
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> params = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw == null)
			return params;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		new StubServer(new File("stubs/server/data"), port).start();
		System.out.println("StubServer on http://localhost:" + port + "/ (rec, img, material)");
	}
}
