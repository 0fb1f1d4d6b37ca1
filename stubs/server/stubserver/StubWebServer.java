/*
 * Stands in for the web services the app calls: Google's Directions and Geocoding JSON services, the
 * update, ad-ratio and ad-removal-interval pages, the Play store details service and Facebook's like
 * count. The app reaches it as the JVM's http and https proxy, so its URLs stay as they are; it answers
 * from the request and the data file stub-data.json.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A proxy-style server on 127.0.0.1: it answers "GET http://host/path" itself, and ends a
 * "CONNECT host:443" tunnel with the build's keystore, then answers the request inside it.
 */
public class StubWebServer {

	private static final double EARTH_RADIUS = 6371000;

	private final int port;
	private ServerSocket serverSocket;
	private SSLSocketFactory sslFactory;
	private JSONObject data;

	private StubWebServer(int port) {
		this.port = port;
	}

	/**
	 * Starts the server on the port of http.proxyPort. When the port is taken, one is already running
	 * in this JVM (perhaps loaded by another test class loader) and the handle given refers to it.
	 */
	public static StubWebServer start() {
		StubWebServer server = new StubWebServer(Integer.parseInt(System.getProperty("http.proxyPort", "18479")));
		try {
			server.load();
			server.serverSocket = new ServerSocket();
			server.serverSocket.setReuseAddress(true);
			server.serverSocket.bind(new InetSocketAddress("127.0.0.1", server.port));
			Thread thread = new Thread(server::acceptLoop, "stub-web-server");
			thread.setDaemon(true);
			thread.start();
		} catch (BindException e) {
			// already running
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return server;
	}

	/** Stops the running server, whichever handle started it, and returns once its port is closed. */
	public void stop() {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			socket.getOutputStream().write("STOP / HTTP/1.1\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			socket.getInputStream().read();
		} catch (IOException e) {
			// not running
		}
	}

	private void load() throws Exception {
		try (InputStream in = StubWebServer.class.getResourceAsStream("/stub-data.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		sslFactory = context.getSocketFactory();
	}

	private void acceptLoop() {
		try {
			while (true) {
				Socket socket = serverSocket.accept();
				new Thread(() -> serve(socket), "stub-web-server-connection").start();
			}
		} catch (IOException e) {
			// closed by stop()
		}
	}

	private void serve(Socket socket) {
		try (Socket plain = socket) {
			InputStream in = plain.getInputStream();
			String[] request = readHead(in);
			if (request[0].equals("STOP")) {
				serverSocket.close();
			} else if (request[0].equals("CONNECT")) {
				plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				plain.getOutputStream().flush();
				try (SSLSocket tls = (SSLSocket) sslFactory.createSocket(plain, "127.0.0.1", plain.getLocalPort(), true)) {
					tls.setUseClientMode(false);
					String host = request[1].split(":")[0];
					reply(tls.getOutputStream(), answer("https://" + host + readHead(tls.getInputStream())[1]));
				}
			} else {
				reply(plain.getOutputStream(), answer(request[1]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Reads a request's head and gives the words of its first line. */
	private static String[] readHead(InputStream in) throws IOException {
		String first = readLine(in);
		while (!readLine(in).isEmpty()) {
			// headers are not needed
		}
		return first.split(" ");
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = in.read(); b != '\n'; b = in.read()) {
			if (b < 0) {
				throw new IOException("connection closed");
			}
			if (b != '\r') {
				line.write(b);
			}
		}
		return line.toString(StandardCharsets.ISO_8859_1);
	}

	private static void reply(OutputStream out, String body) throws IOException {
		byte[] bytes = (body == null ? "Not Found" : body).getBytes(StandardCharsets.UTF_8);
		String head = (body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
				+ "\r\nContent-Type: " + (body != null && body.startsWith("{") ? "application/json" : "text/plain")
				+ "; charset=UTF-8\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(bytes);
		out.flush();
	}

	/** The body for an absolute URL, or null for 404. */
	private String answer(String url) throws JSONException {
		String rest = url.substring(url.indexOf("://") + 3);
		int slash = rest.indexOf('/');
		String host = (slash < 0 ? rest : rest.substring(0, slash)).split(":")[0];
		String path = slash < 0 ? "/" : rest.substring(slash);
		Map<String, String> params = new HashMap<>();
		int question = path.indexOf('?');
		if (question >= 0) {
			for (String pair : path.substring(question + 1).split("&")) {
				String[] nameValue = pair.split("=", 2);
				params.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
			}
			path = path.substring(0, question);
		}
		String appName = params.get("appname");
		switch (host + path) {
		case "maps.googleapis.com/maps/api/directions/json":
			return directions(params).toString();
		case "maps.googleapis.com/maps/api/geocode/json":
			return geocode(params.get("address")).toString();
		case "updates.example/iphone/versioninfo.php":
			return lookup("apps", appName, "versions", params.get("storename"));
		case "ads.example/iphone/adnetwork/adsratio.php":
			return lookup("apps", appName, "adsratio");
		case "apps.example/iphone/iaptimerdata.php":
			return lookup("apps", appName, "iaptimer");
		case "graph.facebook.com/fql":
			// the url in "... WHERE url='http://...'"; a url the data file does not name has no likes
			Matcher quoted = Pattern.compile("url\\s*=\\s*'([^']*)'").matcher(params.getOrDefault("q", ""));
			if (!quoted.find()) {
				return null;
			}
			return new JSONObject().put("data", new JSONArray().put(new JSONObject()
					.put("like_count", data.getJSONObject("likes").optLong(quoted.group(1))))).toString();
		}
		if (host.equals("api.playstoreapi.com") && path.startsWith("/v1.1/apps/")) {
			return storePage(path.substring("/v1.1/apps/".length()));
		}
		return null;
	}

	/** The value at the given keys of the data file, as text, or null. */
	private String lookup(String... keys) {
		Object value = data;
		for (String key : keys) {
			value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
		}
		return value == null ? null : value.toString();
	}

	/** The Play store details of the app with this package name, or null. */
	private String storePage(String packageName) throws JSONException {
		JSONObject apps = data.getJSONObject("apps");
		for (Iterator<String> names = apps.keys(); names.hasNext();) {
			JSONObject app = apps.getJSONObject(names.next());
			if (app.getString("package").equals(packageName)) {
				return new JSONObject().put("appName", app.getString("appName"))
						.put("whatsNewHTML", app.getString("whatsNewHTML"))
						.put("additionalInfo", new JSONArray().put(new JSONObject()
								.put("softwareVersion", app.getJSONObject("versions").getString("googleplay"))))
						.toString();
			}
		}
		return null;
	}

	/** The places whose name or address holds the address, ignoring case. */
	private JSONObject geocode(String address) throws JSONException {
		JSONArray results = new JSONArray();
		if (address == null) {
			return new JSONObject().put("status", "INVALID_REQUEST").put("results", results);
		}
		String wanted = address.toLowerCase(Locale.ROOT);
		JSONArray places = data.getJSONArray("places");
		for (int i = 0; i < places.length(); i++) {
			JSONObject place = places.getJSONObject(i);
			if (place.getString("name").toLowerCase(Locale.ROOT).contains(wanted)
					|| place.getString("address").toLowerCase(Locale.ROOT).contains(wanted)) {
				results.put(new JSONObject().put("formatted_address", place.getString("address"))
						.put("geometry", new JSONObject().put("location", location(point(place))))
						.put("place_id", place.getString("id")));
			}
		}
		return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
	}

	/**
	 * Straight-line routes from origin through the waypoints to destination, with a second route
	 * that bends beside each leg when alternatives are asked for and there are no waypoints.
	 */
	private JSONObject directions(Map<String, String> params) throws JSONException {
		JSONObject reply = new JSONObject().put("routes", new JSONArray());
		if (params.get("origin") == null || params.get("destination") == null) {
			return reply.put("status", "INVALID_REQUEST");
		}
		String waypoints = params.getOrDefault("waypoints", "");
		List<double[]> stops = new ArrayList<>();
		for (String waypoint : waypoints.split("\\|")) {
			if (!waypoint.isBlank() && !waypoint.startsWith("optimize:")) {
				stops.add(parse(waypoint));
			}
		}
		double[] origin = parse(params.get("origin"));
		double[] destination = parse(params.get("destination"));
		if (origin == null || destination == null || stops.contains(null)) {
			return reply.put("status", "ZERO_RESULTS");
		}
		// Waypoints in the order given, or with optimize:true the nearest unvisited one next.
		List<Integer> left = new ArrayList<>();
		for (int i = 0; i < stops.size(); i++) {
			left.add(i);
		}
		JSONArray order = new JSONArray();
		List<double[]> points = new ArrayList<>();
		points.add(origin);
		while (!left.isEmpty()) {
			Integer next = left.get(0);
			if (waypoints.startsWith("optimize:true")) {
				for (Integer i : left) {
					if (distance(points.get(points.size() - 1), stops.get(i)) < distance(points.get(points.size() - 1), stops.get(next))) {
						next = i;
					}
				}
			}
			left.remove(next);
			order.put(next);
			points.add(stops.get(next));
		}
		points.add(destination);
		String mode = params.getOrDefault("mode", "driving");
		double speed = mode.equals("walking") ? 1.4 : mode.equals("bicycling") ? 4.2 : 13.9;
		String travelMode = mode.equals("walking") || mode.equals("bicycling") ? mode.toUpperCase(Locale.ROOT) : "DRIVING";
		JSONArray routes = reply.getJSONArray("routes");
		routes.put(route(points, false, speed, travelMode));
		if (stops.isEmpty() && "true".equals(params.get("alternatives"))) {
			routes.put(route(points, true, speed, travelMode));
		}
		if (!stops.isEmpty()) {
			routes.getJSONObject(0).put("waypoint_order", order);
		}
		return reply.put("status", "OK");
	}

	private JSONObject route(List<double[]> points, boolean bend, double speed, String travelMode) throws JSONException {
		JSONArray legs = new JSONArray();
		for (int i = 1; i < points.size(); i++) {
			double[] start = points.get(i - 1);
			double[] end = points.get(i);
			List<double[]> line = new ArrayList<>();
			line.add(start);
			if (bend) {
				// a point a quarter of the leg's length to the side of its middle
				line.add(new double[] {(start[0] + end[0]) / 2 - (end[1] - start[1]) / 4, (start[1] + end[1]) / 2 + (end[0] - start[0]) / 4});
			}
			line.add(end);
			JSONArray steps = new JSONArray();
			long metres = 0;
			long seconds = 0;
			for (int j = 1; j < line.size(); j++) {
				long stepMetres = Math.round(distance(line.get(j - 1), line.get(j)));
				long stepSeconds = Math.round(stepMetres / speed);
				JSONObject place = nearestPlace(line.get(j));
				steps.put(new JSONObject().put("distance", amount(stepMetres, distanceText(stepMetres)))
						.put("duration", amount(stepSeconds, durationText(stepSeconds)))
						.put("start_location", location(line.get(j - 1)))
						.put("end_location", location(line.get(j)))
						.put("html_instructions", "Head to <b>" + (place == null ? address(line.get(j)) : place.getString("name")) + "</b>")
						.put("polyline", new JSONObject().put("points", encode(line.get(j - 1), line.get(j))))
						.put("travel_mode", travelMode));
				metres += stepMetres;
				seconds += stepSeconds;
			}
			legs.put(new JSONObject().put("start_address", address(start)).put("end_address", address(end))
					.put("distance", amount(metres, distanceText(metres)))
					.put("duration", amount(seconds, durationText(seconds)))
					.put("start_location", location(start)).put("end_location", location(end))
					.put("steps", steps));
		}
		return new JSONObject().put("summary", bend ? "Detour" : "Direct").put("legs", legs);
	}

	/** "lat,lng" or "lat lng", or null. */
	private static double[] parse(String latLng) {
		String[] parts = latLng.trim().split("[ ,]+");
		try {
			return parts.length == 2 ? new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static double[] point(JSONObject place) throws JSONException {
		return new double[] {place.getDouble("lat"), place.getDouble("lng")};
	}

	/** The place of the list nearest the point, within 5 km, or null. */
	private JSONObject nearestPlace(double[] point) throws JSONException {
		JSONObject nearest = null;
		double nearestMetres = 5000;
		JSONArray places = data.getJSONArray("places");
		for (int i = 0; i < places.length(); i++) {
			double metres = distance(point, point(places.getJSONObject(i)));
			if (metres < nearestMetres) {
				nearest = places.getJSONObject(i);
				nearestMetres = metres;
			}
		}
		return nearest;
	}

	private String address(double[] point) throws JSONException {
		JSONObject place = nearestPlace(point);
		return place != null ? place.getString("address") : String.format(Locale.US, "%.6f, %.6f", point[0], point[1]);
	}

	/** Great-circle distance in metres (haversine). */
	private static double distance(double[] a, double[] b) {
		double dLat = Math.toRadians(b[0] - a[0]);
		double dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
	}

	private static JSONObject location(double[] point) throws JSONException {
		return new JSONObject().put("lat", point[0]).put("lng", point[1]);
	}

	private static JSONObject amount(long value, String text) throws JSONException {
		return new JSONObject().put("text", text).put("value", value);
	}

	private static String distanceText(long metres) {
		return metres < 1000 ? metres + " m" : String.format(Locale.US, "%.1f km", metres / 1000.0);
	}

	private static String durationText(long seconds) {
		long minutes = Math.max(1, Math.round(seconds / 60.0));
		String text = minutes % 60 + (minutes % 60 == 1 ? " min" : " mins");
		return minutes < 60 ? text : minutes / 60 + (minutes / 60 == 1 ? " hour " : " hours ") + text;
	}

	/** Google's encoded polyline: each coordinate's change in 1e-5 degrees, as 5-bit chunks. */
	private static String encode(double[]... points) {
		StringBuilder encoded = new StringBuilder();
		long lastLat = 0;
		long lastLng = 0;
		for (double[] point : points) {
			long lat = Math.round(point[0] * 1e5);
			long lng = Math.round(point[1] * 1e5);
			for (long value : new long[] {lat - lastLat, lng - lastLng}) {
				long bits = value < 0 ? ~(value << 1) : value << 1;
				for (; bits >= 0x20; bits >>= 5) {
					encoded.append((char) ((0x20 | (bits & 0x1f)) + 63));
				}
				encoded.append((char) (bits + 63));
			}
			lastLat = lat;
			lastLng = lng;
		}
		return encoded.toString();
	}
}
