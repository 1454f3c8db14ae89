package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the company travel service (the .svc web services the app calls) and for the
 * company directory the sign-in reads. Loopback only, plain GETs, XML replies.
 *
 * Routing: a path "/<Service>.svc/<Endpoint>/<seg>/<seg>..." goes to the handler registered under
 * <Endpoint> (the service name is not used); the handler gets the URL-decoded segments after the
 * endpoint name (empty ones kept; "+" decodes to a space, as the app's URLEncoder wrote it) and the raw query string (or null), and returns the reply body.
 * A null reply or an unknown endpoint answers 404; a handler that throws answers 500. Both reach
 * the app as an empty download.
 *
 * Adding an area: write stubs/server/java/stubserver/<Area>Service.java with
 *   static void register() { StubServer.register("QueryTrains", TrainService::queryTrains); ... }
 * and add ONE line "<Area>Service.register();" to registerAreas() below. Area data goes in
 * stubs/server/data/<area>.json, read with Data.load("<area>.json"). Replies are built with Xml,
 * orders live in OrderStore (shared by all areas).
 *
 * Run alone: java -cp <test classes + gson> stubserver.StubServer [port]   (default 8090)
 */
public class StubServer {

	public interface Endpoint {
		String handle(List<String> segments, String query) throws Exception;
	}

	public static final int DEFAULT_PORT = 8090;

	private static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<String, Endpoint>();
	private static HttpServer server;

	/** Registers the endpoints of every area: one line per area. */
	private static void registerAreas() {
		CoreService.register();
		FlightService.register();
		OrderService.register();
		IntlService.register();
		HotelService.register();
		TrainService.register();
		OtherService.register();
		ApprovalService.register();
	}

	public static void register(String endpoint, Endpoint handler) {
		ENDPOINTS.put(endpoint, handler);
	}

	/** Starts on 127.0.0.1:port (0 = a free port) and returns the port in use. */
	public static synchronized int start(int port) throws IOException {
		if (server != null) {
			return port();
		}
		registerAreas();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", StubServer::serve);
		server.start();
		return port();
	}

	public static int port() {
		return server.getAddress().getPort();
	}

	/** "http://127.0.0.1:<port>", the base address the directory hands to the app. */
	public static String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	/** Splits one segment on "," keeping empty parts: "a,,b" gives [a, "", b]. */
	public static List<String> split(String segment) {
		return new ArrayList<String>(Arrays.asList(segment.split(",", -1)));
	}

	/** The segment at index i, or "" when the path is shorter. */
	public static String seg(List<String> segments, int i) {
		return i < segments.size() ? segments.get(i) : "";
	}

	private static void serve(HttpExchange ex) throws IOException {
		int status = 200;
		String body;
		try {
			body = dispatch(ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery());
			if (body == null) {
				status = 404;
				body = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = "";
		}
		// A ".jpg" path answers an image whose bytes the reply holds one per char (ISO-8859-1).
		boolean image = ex.getRequestURI().getPath().endsWith(".jpg");
		byte[] bytes = body.getBytes(image ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", image ? "image/jpeg" : "text/xml; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(bytes);
			os.close();
		}
		ex.close();
	}

	/** Routes a raw path (and raw query) to its endpoint; null when nothing answers it. */
	static String dispatch(String rawPath, String query) throws Exception {
		String[] parts = rawPath.split("/", -1);
		// parts[0] is "" (leading "/"), parts[1] "<Service>.svc", parts[2] the endpoint.
		if (parts.length < 3 || !parts[1].endsWith(".svc")) {
			return null;
		}
		Endpoint endpoint = ENDPOINTS.get(parts[2]);
		if (endpoint == null) {
			return null;
		}
		List<String> segments = new ArrayList<String>();
		for (int i = 3; i < parts.length; i++) {
			segments.add(URLDecoder.decode(parts[i], "UTF-8"));
		}
		// A trailing "/" leaves one empty segment: drop it.
		if (!segments.isEmpty() && rawPath.endsWith("/")) {
			segments.remove(segments.size() - 1);
		}
		return endpoint.handle(segments, query);
	}

	public static void main(String[] args) throws Exception {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Stand-in travel server on " + baseUrl() + " (directory "
				+ baseUrl() + CoreService.DIRECTORY_PATH + "<company>), port " + port);
	}
}
