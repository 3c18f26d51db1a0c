/*
 * Stand-in for the shop's backend server, which can't be had: a small working replacement on
 * 127.0.0.1 (JDK com.sun.net.httpserver). Its data live in memory, seeded from seed.json beside
 * this file, and change with the requests. It serves the API under /api/v1 (what
 * PlayApplication.APP_SERVER_URL() names), the placeholder images under /img/ (IMG_SERVER_URL()),
 * each product's description page (its detail_link, GBK) under /desc/{id}, a placeholder for any
 * *.apk that BaiduDownloadActivity downloads over https (its host reached through httpsProxy() and
 * the https.proxyHost/proxyPort setting), and any other path as the express-tracking service that
 * OrderDetailActivity calls (its host pointed at this machine).
 * Start: ShopServer.start(port) in the same JVM, or main: port [extra port, e.g. 80 for tracking].
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServer implements HttpHandler {

	private static final String API = "/api/v1";
	private static final String CANCELLED = "已取消";
	/** Folder of seed.json and img/, relative to the project root where builds and runs start. */
	private static final String DIR = System.getProperty("shopserver.dir", "stubs/shopserver/");

	private final List<HttpServer> servers = new ArrayList<HttpServer>();
	private ServerSocket proxy;
	private SSLContext ssl;
	private final String base;
	private final JSONObject seed;
	private final List<JSONObject> products, articles, coupons, nodes, topics, replies, messages, orders, comments;
	private final Map<String, JSONObject> devices = new HashMap<String, JSONObject>();
	/** Device ids per "product/1/like", "topic/2/unlike", "node/3/blocked" ... */
	private final Map<String, Set<String>> marks = new HashMap<String, Set<String>>();
	private final Map<String, Integer> analysis = new HashMap<String, Integer>();
	private long nextId = 1000;

	/** Starts a server on 127.0.0.1:port (0 for any free port) with fresh seed data. */
	public static ShopServer start(int port) throws IOException {
		return new ShopServer(port);
	}

	public static void main(String[] args) throws IOException {
		ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		for (int i = 1; i < args.length; i++) {
			server.listen(Integer.parseInt(args[i]));
		}
		System.out.println("api=" + server.apiUrl() + " img=" + server.imgUrl());
	}

	private ShopServer(int port) throws IOException {
		try {
			seed = new JSONObject(new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), StandardCharsets.UTF_8));
			products = list("products");
			articles = list("articles");
			coupons = list("coupons");
			nodes = list("nodes");
			topics = list("topics");
			replies = list("replies");
			messages = list("messages");
			orders = list("orders");
			comments = list("comments");
		} catch (JSONException e) {
			throw new IOException("bad seed.json: " + e.getMessage());
		}
		base = "http://127.0.0.1:" + listen(port);
	}

	/** Serves the same data on one more port (e.g. 80, for the express-tracking host); returns the port bound. */
	public int listen(int port) throws IOException {
		return serve(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
	}

	/** Hands every path of server to this, starts it and keeps it for stop(); returns its port. */
	private int serve(HttpServer server) {
		server.createContext("/", this);
		server.start();
		servers.add(server);
		return server.getAddress().getPort();
	}

	/**
	 * The same data over TLS, with a key for the download host (www.apps.example) that keytool makes
	 * at the first call, behind a proxy that tunnels every CONNECT to it: returns the proxy's port,
	 * for the https.proxyHost/proxyPort setting. A client trusts the key through sslContext().
	 */
	public synchronized int httpsProxy() throws Exception {
		if (proxy != null) {
			return proxy.getLocalPort();
		}
		char[] pass = "shopserver".toCharArray();
		File store = File.createTempFile("shopserver", ".p12");
		store.delete();
		store.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", store.getPath(),
				"-storepass", new String(pass), "-keyalg", "RSA", "-validity", "2", "-dname", "CN=www.apps.example",
				"-ext", "SAN=dns:www.apps.example").inheritIO().start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, pass);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, pass);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		int port = serve(https);
		ServerSocket listening = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (!listening.isClosed()) {
				try {
					Socket client = listening.accept();
					Thread tunnel = new Thread(() -> tunnel(client, port));
					tunnel.setDaemon(true);
					tunnel.start();
				} catch (IOException closed) {
					return;
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
		proxy = listening;
		return proxy.getLocalPort();
	}

	/** Trusts the key of the https side that httpsProxy() started. */
	public SSLContext sslContext() {
		return ssl;
	}

	/** Reads a CONNECT request up to its blank line, answers 200 and carries the bytes both ways. */
	private static void tunnel(Socket client, int port) {
		try (Socket c = client; Socket server = new Socket("127.0.0.1", port)) {
			InputStream in = c.getInputStream();
			for (int ch, last = 0; (ch = in.read()) != -1 && !(ch == '\n' && last == '\n');) {
				last = ch == '\r' ? last : ch;
			}
			c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			Thread back = new Thread(() -> {
				try {
					server.getInputStream().transferTo(c.getOutputStream());
				} catch (IOException closed) {
				}
			});
			back.setDaemon(true);
			back.start();
			in.transferTo(server.getOutputStream());
		} catch (IOException closed) {
		}
	}

	public void stop() {
		for (HttpServer server : servers) {
			server.stop(0);
		}
		servers.clear();
		if (proxy != null) {
			try {
				proxy.close();
			} catch (IOException e) {
			}
			proxy = null;
		}
	}

	/** The value of the online parameter "api". */
	public String apiUrl() {
		return base + API;
	}

	/** The value of the online parameter "img". */
	public String imgUrl() {
		return base + "/img/";
	}

	private List<JSONObject> list(String key) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray array = seed.getJSONArray(key);
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	// ---------------------------------------------------------------- transport

	/** One request as the app sends it: query and form parameters, a JSON body, the device id. */
	private static class Req {
		String method, path;
		Map<String, String> params = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		byte[] body;
		String device, app;
		boolean gzip;

		String q(String key) {
			String value = params.get(key);
			return value == null || value.isEmpty() ? null : value;
		}

		long num(String key, long fallback) {
			try {
				return Long.parseLong(params.get(key));
			} catch (Exception e) {
				return fallback;
			}
		}
	}

	private static class Reply {
		int status;
		String type;
		byte[] bytes;

		Reply(int status, String type, byte[] bytes) {
			this.status = status;
			this.type = type;
			this.bytes = bytes;
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Reply reply;
		Req r = new Req();
		try {
			r.method = exchange.getRequestMethod();
			r.path = exchange.getRequestURI().getRawPath();
			r.body = exchange.getRequestBody().readAllBytes();
			parse(exchange.getRequestURI().getRawQuery(), r.params);
			String text = new String(r.body, StandardCharsets.UTF_8);
			String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("application/x-www-form-urlencoded")) {
				parse(text, r.params);
			} else if (text.trim().startsWith("{")) {
				r.json = new JSONObject(text);
			}
			r.device = exchange.getRequestHeaders().getFirst("device_id");
			if (r.device == null) {
				r.device = r.q("device_id") != null ? r.q("device_id") : r.json.optString("device_id", null);
			}
			r.app = exchange.getRequestHeaders().getFirst("appid");
			String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
			r.gzip = accept != null && accept.contains("gzip");
			synchronized (this) {
				reply = route(r);
			}
			if (reply == null) {
				reply = fail(404, "no such path: " + r.method + " " + r.path);
			}
		} catch (Exception e) {
			reply = fail(500, String.valueOf(e));
		}
		byte[] bytes = reply.bytes;
		if (r.gzip && !reply.type.startsWith("image/")) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
				out.write(bytes);
			}
			bytes = zipped.toByteArray();
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		exchange.getResponseHeaders().set("Content-Type", reply.type);
		exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void parse(String query, Map<String, String> into) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static Reply json(int status, Object json) {
		return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static Reply ok(Object... pairs) throws JSONException {
		JSONObject o = new JSONObject().put("success", true);
		for (int i = 0; i < pairs.length; i += 2) {
			o.put((String) pairs[i], pairs[i + 1]);
		}
		return json(200, o);
	}

	/** A refused request: the status the app maps to a ResultType, and {"success":false,"message"} that its listeners read. */
	private static Reply fail(int status, String message) {
		try {
			return json(status, new JSONObject().put("success", false).put("message", message));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- routing

	private Reply route(Req r) throws Exception {
		if (r.path.startsWith("/img/")) {
			File file = new File(DIR + "img", new File(r.path.substring(5)).getName());
			return file.isFile() ? new Reply(200, "image/png", Files.readAllBytes(file.toPath())) : fail(404, "no image");
		}
		if (r.path.startsWith("/desc/")) {
			return description(find(products, r.path.substring(6)));
		}
		if (r.path.endsWith(".apk")) {
			return new Reply(200, "application/vnd.android.package-archive", ("placeholder of " + r.path).getBytes(StandardCharsets.UTF_8));
		}
		if (r.path.equals("/")) {
			return tracking(r);
		}
		if (!r.path.startsWith(API + "/")) {
			return null;
		}
		String[] s = r.path.substring(API.length()).split("/");
		String part = s.length > 2 ? s[2] : "";
		boolean get = "GET".equals(r.method), post = "POST".equals(r.method);
		switch (s[1]) {
		case "home":
			return get ? home(r) : null;
		case "article_home":
			return json(200, new JSONObject().put("tags", seed.getJSONArray("tags")).put("banner", array(filter(articles, a -> a.optBoolean("banner")), null)));
		case "articles":
			return s.length == 2 ? articles(r) : article(r, find(articles, part));
		case "tags":
			if (s.length == 2) {
				return json(200, array(list("tags"), null, 1, r.num("per", 200)));
			}
			JSONObject categories = seed.getJSONObject("categories").optJSONObject(String.valueOf(r.q("tag")));
			return json(200, categories != null ? categories : new JSONObject());
		case "coupons":
			return json(200, array(coupons, null));
		case "notification":
			return json(200, new JSONObject().put("article", newest(filter(articles, a -> !a.optBoolean("about_us"))))
					.put("product", product(newest(products))));
		case "nodes":
			return s.length == 2 ? json(200, array(nodes, n -> node(n, r.device))) : block(r, find(nodes, part));
		case "topics":
			return topics(r, s, get, post);
		case "replies":
			return post && s.length == 2 ? reply(r) : "DELETE".equals(r.method) ? deleteReply(r, find(replies, part)) : null;
		case "messages":
			return messages(r, s, get, post);
		case "orders":
			return orders(r, s, get, post);
		case "comments":
			return comment(r);
		case "carts":
			return cart(r);
		case "products":
			return products(r, s, get, post);
		case "devices":
		case "device_info":
		case "analysis":
			return device(r, s[1] + "/" + part);
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- helpers

	private static JSONObject find(List<JSONObject> list, Object id) {
		for (JSONObject o : list) {
			if (o.optString("id").equals(String.valueOf(id))) {
				return o;
			}
		}
		return null;
	}

	private static List<JSONObject> filter(List<JSONObject> list, Predicate<JSONObject> test) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : list) {
			if (test.test(o)) {
				out.add(o);
			}
		}
		return out;
	}

	private static JSONObject newest(List<JSONObject> list) {
		JSONObject newest = null;
		for (JSONObject o : list) {
			if (newest == null || o.optLong("id") > newest.optLong("id")) {
				newest = o;
			}
		}
		return newest;
	}

	private static List<JSONObject> newestFirst(List<JSONObject> list) {
		List<JSONObject> out = new ArrayList<JSONObject>(list);
		out.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("id")).reversed());
		return out;
	}

	private static JSONArray array(List<JSONObject> list, Function<JSONObject, JSONObject> view) throws JSONException {
		return array(list, view, 1, Integer.MAX_VALUE);
	}

	/** One page of the list (page counts from 1), each item through view when given. */
	private static JSONArray array(List<JSONObject> list, Function<JSONObject, JSONObject> view, long page, long per) throws JSONException {
		JSONArray out = new JSONArray();
		long from = Math.max(0, (page - 1) * per);
		for (long i = from; i < list.size() && i < from + per; i++) {
			JSONObject o = list.get((int) i);
			out.put(view != null ? view.apply(o) : o);
		}
		return out;
	}

	private static JSONArray page(Req r, List<JSONObject> list, Function<JSONObject, JSONObject> view, int per) throws JSONException {
		return array(list, view, Math.max(1, r.num("page", 1)), Math.max(1, r.num("per", per)));
	}

	private static JSONObject copy(JSONObject o) {
		try {
			return new JSONObject(o.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String text(JSONObject o, String key) {
		Object value = o == null ? null : o.opt(key);
		return value == null || value == JSONObject.NULL || value.toString().trim().isEmpty() ? null : value.toString();
	}

	private static boolean contains(JSONArray array, Object value) {
		for (int i = 0; array != null && i < array.length(); i++) {
			if (array.optString(i).equals(String.valueOf(value))) {
				return true;
			}
		}
		return false;
	}

	private Set<String> marks(String key) {
		Set<String> set = marks.get(key);
		if (set == null) {
			set = new HashSet<String>();
			marks.put(key, set);
		}
		return set;
	}

	private static String now() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date());
	}

	private JSONObject record(List<JSONObject> list, JSONObject o) throws JSONException {
		o.put("id", nextId++).put("created_at", now());
		list.add(o);
		return o;
	}

	// ---------------------------------------------------------------- shop: home, articles, products

	private Reply home(Req r) throws JSONException {
		JSONObject banner = new JSONObject()
				.put("about_us", newest(filter(articles, a -> a.optBoolean("about_us"))))
				.put("articles", array(filter(articles, a -> a.optBoolean("banner")), null))
				.put("products", array(filter(products, p -> p.optBoolean("banner")), this::product));
		return json(200, new JSONObject().put("tags", seed.getJSONArray("tags"))
				.put("orders", array(newestFirst(filter(orders, o -> o.optString("device_id").equals(r.device))), this::order, 1, 3))
				.put("banner", banner).put("coupons", array(coupons, null)));
	}

	private Reply articles(Req r) throws JSONException {
		String tag = r.q("tag"), product = r.q("product_id");
		return json(200, page(r, newestFirst(filter(articles, a -> (tag == null || contains(a.optJSONArray("tags"), tag))
				&& (product == null || contains(a.optJSONArray("product_ids"), product)))), null, 10));
	}

	/** /articles/{id}?mobile=1 is the page the article screen's WebView shows; without it, the article. */
	private Reply article(Req r, JSONObject article) throws JSONException {
		if (article == null) {
			return fail(404, "文章不存在");
		}
		if (!"1".equals(r.q("mobile"))) {
			return json(200, article);
		}
		article.put("reading_count", article.optInt("reading_count") + 1);
		JSONObject image = article.optJSONObject("image");
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(article.optString("title"))
				.append("</title></head><body><h1>").append(article.optString("title")).append("</h1>");
		if (image != null) {
			html.append("<img src=\"").append(imgUrl()).append(image.optString("url")).append("\"/>");
		}
		html.append(article.optString("body"));
		if (article.optJSONArray("product_ids") != null && article.optJSONArray("product_ids").length() > 0) {
			html.append("<p><a href=\"app://api/v1/products?article_id=").append(article.optLong("id")).append("\">相关商品</a></p>");
		}
		html.append("</body></html>");
		return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** A product as the app reads it: its description page link, its favourite count and its comments. */
	private JSONObject product(JSONObject stored) {
		if (stored == null) {
			return null;
		}
		try {
			JSONObject p = copy(stored);
			p.put("detail_link", base + "/desc/" + p.optLong("id"));
			p.put("likes_count", marks("product/" + p.optLong("id") + "/like").size());
			p.put("comments", array(filter(comments, c -> c.optLong("product_id") == p.optLong("id")), null));
			return p;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private Reply products(Req r, String[] s, boolean get, boolean post) throws JSONException {
		String part = s.length > 2 ? s[2] : "";
		if (get && (s.length == 2 || "list".equals(part))) {
			String tag = r.q("tag");
			JSONObject article = find(articles, r.q("article_id"));
			if (r.q("article_id") != null && article == null) {
				return fail(404, "文章不存在");
			}
			boolean filtered = "list".equals(part);
			String category = r.q("category"), brand = r.q("brand");
			double min = filtered ? r.num("min_price", 0) : 0, max = filtered ? r.num("max_price", Long.MAX_VALUE) : Double.MAX_VALUE;
			List<JSONObject> list = filter(products, p -> (tag == null || contains(p.optJSONArray("tags"), tag))
					&& (article == null || contains(article.optJSONArray("product_ids"), p.optLong("id")))
					&& (!filtered || category == null || category.equals(p.optString("category")))
					&& (!filtered || brand == null || brand.equals(p.optString("brand")))
					&& p.optDouble("price") >= min && p.optDouble("price") <= max);
			list.sort(Comparator.comparingLong((JSONObject p) -> p.optLong("rank")));
			return json(200, page(r, list, this::product, 10));
		}
		if ("real_buy".equals(part)) {
			return count("real_buy");
		}
		JSONObject product = find(products, "detail".equals(part) && s.length > 3 ? s[3] : part);
		if (product == null) {
			return fail(404, "商品不存在");
		}
		if (get && "detail".equals(part) && s.length == 4) {
			return json(200, product(product));
		}
		if (get && "detail".equals(part) && s.length == 5 && "orders".equals(s[4])) {
			return purchases(r, product.optLong("id"));
		}
		if (get && s.length == 3) {
			count("product/" + part);
			return json(200, product(product));
		}
		if (post && s.length == 4 && (s[3].equals("like") || s[3].equals("unlike"))) {
			Set<String> likes = marks("product/" + part + "/like");
			if (s[3].equals("like")) {
				likes.add(r.device);
			} else {
				likes.remove(r.device);
			}
			return ok("likes_count", likes.size());
		}
		return null;
	}

	/** The GBK page a product's detail_link names, in the form TBProductDetailResponse unwraps. */
	private Reply description(JSONObject product) throws JSONException {
		if (product == null) {
			return fail(404, "商品不存在");
		}
		StringBuilder html = new StringBuilder("<p>").append(product.optString("description")).append("</p>");
		JSONArray photos = product.optJSONArray("photos");
		for (int i = 0; photos != null && i < photos.length(); i++) {
			html.append("<img src=\"").append(imgUrl()).append(photos.getJSONObject(i).getJSONObject("image").optString("url")).append("\"/>");
		}
		return new Reply(200, "text/html; charset=GBK", ("var desc='" + html + "';").getBytes(Charset.forName("GBK")));
	}

	// ---------------------------------------------------------------- orders, comments, carts

	private JSONObject order(JSONObject stored) {
		JSONObject o = copy(stored);
		try {
			o.put("comments", array(filter(comments, c -> c.optString("order_id").equals(o.optString("id"))), null));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}

	/** Orders holding the product, without the buyers' names and addresses; filter=comments keeps those commented. */
	private Reply purchases(Req r, long productId) throws JSONException {
		boolean commented = "comments".equals(r.q("filter"));
		List<JSONObject> list = newestFirst(filter(orders, o -> !CANCELLED.equals(o.optString("state"))
				&& holds(o, productId)));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : list) {
			JSONObject view = order(o);
			JSONArray own = new JSONArray();
			for (JSONObject c : filter(comments, c -> c.optString("order_id").equals(o.optString("id")) && c.optLong("product_id") == productId)) {
				own.put(c);
			}
			if (!commented || own.length() > 0) {
				view.put("comments", own);
				for (String key : new String[] { "name", "phone", "address", "postal_code", "shipping_address" }) {
					view.remove(key);
				}
				out.add(view);
			}
		}
		return json(200, page(r, out, null, 20));
	}

	private static boolean holds(JSONObject order, long productId) {
		JSONArray items = order.optJSONArray("line_items");
		for (int i = 0; items != null && i < items.length(); i++) {
			if (items.optJSONObject(i).optLong("product_id") == productId) {
				return true;
			}
		}
		return false;
	}

	private Reply orders(Req r, String[] s, boolean get, boolean post) throws JSONException {
		if (s.length == 2 && get) {
			String device = r.q("device_id") != null ? r.q("device_id") : r.device;
			return json(200, page(r, newestFirst(filter(orders, o -> o.optString("device_id").equals(device))), this::order, 10));
		}
		if (s.length == 2 && post) {
			return createOrder(r);
		}
		JSONObject order = find(orders, s.length > 2 ? s[2] : "");
		if (order == null) {
			return fail(404, "订单不存在");
		}
		if (get && s.length == 3) {
			return json(200, order(order));
		}
		if (!order.optString("device_id").equals(r.device)) {
			return fail(403, "无权操作此订单");
		}
		if (CANCELLED.equals(order.optString("state"))) {
			return fail(400, "订单已取消");
		}
		if ("PUT".equals(r.method) && s.length == 3) {
			JSONObject changes = r.json.optJSONObject("order");
			if (changes == null) {
				return fail(400, "缺少订单信息");
			}
			for (Iterator<String> keys = changes.keys(); keys.hasNext();) {
				String key = keys.next();
				if (!key.matches("id|state|line_items|created_at|delivery_no|total")) {
					order.put(key, changes.get(key));
				}
			}
			return ok("id", order.optLong("id"));
		}
		if (post && s.length == 4 && "cancel".equals(s[3])) {
			if (text(order, "delivery_no") != null) {
				return fail(400, "订单已发货，不能取消");
			}
			order.put("state", CANCELLED);
			return ok("id", order.optLong("id"));
		}
		if (post && s.length == 4 && "update_audio".equals(s[3])) {
			Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(r.body, StandardCharsets.ISO_8859_1));
			if (!file.find()) {
				return fail(400, "缺少录音文件");
			}
			order.put("audio", file.group(1)).put("audio_size", r.body.length);
			return ok("id", order.optLong("id"));
		}
		return null;
	}

	/** Line items from line_items_attributes ({"<time>":{product_id, product_prop_id, quantity}}), or null when one names no product. */
	private JSONArray lineItems(JSONObject attributes) throws JSONException {
		JSONArray items = new JSONArray();
		for (Iterator<String> keys = attributes.keys(); keys.hasNext();) {
			JSONObject attribute = attributes.getJSONObject(keys.next());
			JSONObject product = find(products, attribute.optLong("product_id"));
			if (product == null) {
				return null;
			}
			JSONObject prop = null;
			JSONArray props = product.optJSONArray("product_props");
			for (int i = 0; props != null && i < props.length(); i++) {
				if (props.getJSONObject(i).optLong("id") == attribute.optLong("product_prop_id")) {
					prop = props.getJSONObject(i);
				}
			}
			items.put(new JSONObject().put("product_id", product.getLong("id")).put("product_prop_id", attribute.optLong("product_prop_id"))
					.put("quantity", Math.max(1, attribute.optInt("quantity", 1)))
					.put("sale_price", prop != null ? prop.optDouble("sale_price") : product.optDouble("price"))
					.put("product_title", product.optString("title")).put("num_iid", product.optString("num_iid"))
					.put("product_prop_name", prop != null ? prop.optString("name") : "").put("product_prop_value", prop != null ? prop.optString("values") : "")
					.put("product_image", new JSONObject().put("image", product.optJSONObject("image"))));
		}
		return items;
	}

	private Reply createOrder(Req r) throws JSONException {
		JSONObject posted = r.json.optJSONObject("order");
		JSONObject attributes = posted == null ? null : posted.optJSONObject("line_items_attributes");
		if (attributes == null || attributes.length() == 0) {
			return fail(400, "订单中没有商品");
		}
		for (String key : new String[] { "name", "phone", "address" }) {
			if (text(posted, key) == null) {
				return fail(400, "请填写收货人信息");
			}
		}
		JSONArray items = lineItems(attributes);
		if (items == null) {
			return fail(404, "商品不存在");
		}
		JSONObject order = copy(posted);
		order.remove("line_items_attributes");
		double total = posted.optDouble("shipping_charge", 0);
		int quantity = 0;
		for (int i = 0; i < items.length(); i++) {
			total += items.getJSONObject(i).getDouble("sale_price") * items.getJSONObject(i).getInt("quantity");
			quantity += items.getJSONObject(i).getInt("quantity");
		}
		JSONArray used = r.json.optJSONArray("coupons");
		for (int i = 0; used != null && i < used.length(); i++) {
			JSONObject coupon = find(coupons, used.opt(i));
			total -= coupon != null ? coupon.optDouble("money") : 0;
		}
		JSONObject first = items.getJSONObject(0);
		order.put("device_id", r.device).put("line_items", items).put("quantity", quantity).put("total", Math.max(0, total))
				.put("coupons", used != null ? used : new JSONArray()).put("state", "等待确认").put("pay_type", posted.optInt("pay_type", 1))
				.put("price", first.get("sale_price")).put("product_name", first.get("product_title")).put("num_iid", first.get("num_iid"))
				.put("image", first.getJSONObject("product_image").getJSONObject("image").optString("url"));
		record(orders, order);
		devices(r.device).remove("cart");
		return ok("id", order.getLong("id"));
	}

	private Reply comment(Req r) throws JSONException {
		JSONArray posted = r.json.optJSONArray("comments");
		if (posted == null || posted.length() == 0) {
			return fail(400, "没有评论内容");
		}
		List<JSONObject> made = new ArrayList<JSONObject>();
		for (int i = 0; i < posted.length(); i++) {
			JSONObject c = copy(posted.getJSONObject(i));
			JSONObject order = find(orders, c.optString("order_id"));
			if (order == null || find(products, c.optString("product_id")) == null) {
				return fail(404, "订单或商品不存在");
			}
			if (text(c, "content") == null) {
				return fail(400, "没有评论内容");
			}
			made.add(c.put("product_id", c.optLong("product_id")).put("device_id", r.device));
		}
		for (JSONObject c : made) {
			record(comments, c).put("comment_at", c.getString("created_at"));
		}
		return ok();
	}

	private Reply cart(Req r) throws JSONException {
		JSONObject cart = r.json.optJSONObject("cart");
		JSONObject attributes = cart == null ? null : cart.optJSONObject("line_items_attributes");
		if (attributes == null || attributes.length() == 0) {
			return fail(400, "购物车中没有商品");
		}
		JSONArray items = lineItems(attributes);
		if (items == null) {
			return fail(404, "商品不存在");
		}
		JSONArray kept = devices(r.device).optJSONArray("cart");
		for (int i = 0; i < items.length(); i++) {
			kept = kept != null ? kept : new JSONArray();
			kept.put(items.get(i));
		}
		devices(r.device).put("cart", kept);
		return ok("count", kept.length());
	}

	// ---------------------------------------------------------------- topics, nodes, replies

	private boolean manages(JSONObject node, String device) {
		return node != null && contains(node.optJSONArray("managers"), device);
	}

	private JSONObject node(JSONObject stored, String device) {
		try {
			return new JSONObject().put("id", stored.getLong("id")).put("name", stored.optString("name"))
					.put("description", stored.optString("description")).put("manager", manages(stored, device));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A topic or reply as the app reads it: counts, and whether it is the reader's own or a node manager's. */
	private JSONObject post(JSONObject stored, String device) {
		JSONObject t = copy(stored);
		long id = t.optLong("id");
		JSONObject node = find(nodes, t.has("topic_id") ? find(topics, t.optLong("topic_id")).optLong("node_id") : t.optLong("node_id"));
		try {
			t.put("mine", t.optString("device_id").equals(device)).put("manager", manages(node, t.optString("device_id")));
			if (!t.has("topic_id")) {
				t.put("likes_count", marks("topic/" + id + "/like").size()).put("unlikes_count", marks("topic/" + id + "/unlike").size())
						.put("replies_count", filter(replies, rp -> rp.optLong("topic_id") == id).size());
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		t.remove("device_id");
		return t;
	}

	private Reply topics(Req r, String[] s, boolean get, boolean post) throws JSONException {
		if (s.length == 2 && get) {
			long node = r.num("node_id", -1);
			String device = r.q("device_id") != null ? r.q("device_id") : r.device;
			boolean mine = "mine".equals(r.q("by"));
			List<JSONObject> list = newestFirst(filter(topics, t -> (node == -1 || t.optLong("node_id") == node)
					&& (!mine || t.optString("device_id").equals(device))));
			if ("hot".equals(r.q("by"))) {
				list.sort(Comparator.comparingInt((JSONObject t) -> -marks("topic/" + t.optLong("id") + "/like").size()
						- filter(replies, rp -> rp.optLong("topic_id") == t.optLong("id")).size()));
			}
			return json(200, page(r, list, t -> post(t, device), 10));
		}
		if (s.length == 2 && post) {
			JSONObject topic = r.json.optJSONObject("topic");
			JSONObject node = topic == null ? null : find(nodes, topic.optLong("node_id"));
			if (node == null) {
				return fail(404, "版块不存在");
			}
			if (text(topic, "body") == null) {
				return fail(400, "内容不能为空");
			}
			if (marks("node/" + node.optLong("id") + "/blocked").contains(r.device)) {
				return fail(403, "你已被禁言");
			}
			JSONObject made = record(topics, copy(topic).put("node_id", node.getLong("id")).put("device_id", r.device));
			return ok("id", made.getLong("id"));
		}
		JSONObject topic = find(topics, s.length > 2 ? s[2] : "");
		if (topic == null) {
			return fail(404, "帖子不存在");
		}
		long id = topic.getLong("id");
		if (get && s.length == 3) {
			JSONObject detail = post(topic, r.device);
			return json(200, detail.put("replies", page(r, filter(replies, rp -> rp.optLong("topic_id") == id), rp -> post(rp, r.device), 10)));
		}
		if ("DELETE".equals(r.method) && s.length == 3) {
			if (!topic.optString("device_id").equals(r.device) && !manages(find(nodes, topic.optLong("node_id")), r.device)) {
				return fail(403, "无权删除");
			}
			topics.remove(topic);
			replies.removeAll(filter(replies, rp -> rp.optLong("topic_id") == id));
			return ok();
		}
		if (post && s.length == 4 && (s[3].equals("like") || s[3].equals("unlike"))) {
			if (marks("topic/" + id + "/like").contains(r.device) || marks("topic/" + id + "/unlike").contains(r.device)) {
				return fail(400, "已经评价过了");
			}
			marks("topic/" + id + "/" + s[3]).add(r.device);
			return ok(s[3] + "s_count", marks("topic/" + id + "/" + s[3]).size());
		}
		return null;
	}

	private Reply reply(Req r) throws JSONException {
		JSONObject reply = r.json.optJSONObject("reply");
		JSONObject topic = reply == null ? null : find(topics, reply.optString("topic_id"));
		if (topic == null) {
			return fail(404, "帖子不存在");
		}
		if (text(reply, "body") == null) {
			return fail(400, "内容不能为空");
		}
		if (marks("node/" + topic.optLong("node_id") + "/blocked").contains(r.device)) {
			return fail(403, "你已被禁言");
		}
		JSONObject made = record(replies, copy(reply).put("topic_id", topic.getLong("id")).put("device_id", r.device));
		return ok("id", made.getLong("id"));
	}

	private Reply deleteReply(Req r, JSONObject reply) throws JSONException {
		if (reply == null) {
			return fail(404, "回复不存在");
		}
		JSONObject topic = find(topics, reply.optLong("topic_id"));
		if (!reply.optString("device_id").equals(r.device) && !manages(find(nodes, topic.optLong("node_id")), r.device)) {
			return fail(403, "无权删除");
		}
		replies.remove(reply);
		return ok();
	}

	/** A node manager silences the author of a topic or reply in that node. */
	private Reply block(Req r, JSONObject node) throws JSONException {
		if (node == null) {
			return fail(404, "版块不存在");
		}
		if (!manages(node, r.device)) {
			return fail(403, "没有权限");
		}
		JSONObject target = r.json.has("topic_id") ? find(topics, r.json.optLong("topic_id")) : find(replies, r.json.optLong("reply_id"));
		if (target == null) {
			return fail(404, "帖子不存在");
		}
		marks("node/" + node.getLong("id") + "/blocked").add(target.optString("device_id"));
		return ok("message", "已禁言");
	}

	// ---------------------------------------------------------------- messages

	private Reply messages(Req r, String[] s, boolean get, boolean post) throws JSONException {
		if (get && s.length == 3 && "list".equals(s[2])) {
			String device = r.q("device_id") != null ? r.q("device_id") : r.device;
			long since = r.num("id", 0);
			boolean system = "system".equals(r.q("from"));
			String app = "APP_" + (r.app != null ? r.app : "1");
			List<JSONObject> list = filter(messages, m -> m.optLong("id") > since && (system
					? "system".equals(m.optString("from")) && m.optString("to").matches("ALL|" + app + "|" + Pattern.quote(String.valueOf(device)))
					: !"system".equals(m.optString("from")) && (m.optString("to").equals(device) || m.optString("from").equals(device))));
			return json(200, page(r, list, null, 20));
		}
		if (post && s.length == 2) {
			JSONObject message = copy(r.json.optJSONObject("message") != null ? r.json.optJSONObject("message") : new JSONObject());
			JSONObject parent = find(messages, r.json.optString("message_id", "0"));
			if (r.json.has("message_id") && parent == null) {
				return fail(404, "消息不存在");
			}
			if (text(message, "body") == null) {
				return fail(400, "内容不能为空");
			}
			if (text(message, "from") == null) {
				message.put("from", r.device);
			}
			if (text(message, "to") == null) {
				message.put("to", parent != null ? parent.optString("from") : "shop");
			}
			message.put("parent_id", parent != null ? parent.getLong("id") : 0).put("published", true);
			if (parent != null) {
				parent.put("replies_count", parent.optInt("replies_count") + 1);
			}
			return ok("id", record(messages, message).getLong("id"));
		}
		JSONObject message = find(messages, s.length > 2 ? s[2] : "");
		if (message == null) {
			return fail(404, "消息不存在");
		}
		long id = message.getLong("id");
		if (get && s.length == 4 && "show_v2".equals(s[3])) {
			JSONObject detail = new JSONObject().put("position", 0)
					.put("messages", page(r, filter(messages, m -> m.optLong("parent_id") == id), null, 10));
			if (r.num("page", 1) <= 1) {
				String object = message.optString("object_id");
				String category = message.optString("category");
				// a thread about a product or an article shows it; any other thread the banner products, as a suggestion
				boolean about = category.matches("product|article");
				detail.put("products", array(filter(products, p -> about ? "product".equals(category) && p.optString("id").equals(object)
						: p.optBoolean("banner")), this::product));
				detail.put("articles", array(filter(articles, a -> "article".equals(category) && a.optString("id").equals(object)), null));
			}
			return json(200, detail);
		}
		if ("PUT".equals(r.method) && s.length == 3) {
			JSONObject changes = r.json.optJSONObject("message");
			for (Iterator<String> keys = changes != null ? changes.keys() : new ArrayList<String>().iterator(); keys.hasNext();) {
				String key = keys.next();
				if (!key.matches("id|from|parent_id|created_at")) {
					message.put(key, changes.get(key));
				}
			}
			return ok("id", id);
		}
		return null;
	}

	// ---------------------------------------------------------------- devices, analysis, tracking

	private JSONObject devices(String device) throws JSONException {
		JSONObject record = devices.get(device);
		if (record == null) {
			record = new JSONObject().put("device_id", device).put("tag_list", "APP_1");
			devices.put(device, record);
		}
		return record;
	}

	private Reply count(String what) throws JSONException {
		analysis.put(what, analysis.containsKey(what) ? analysis.get(what) + 1 : 1);
		return ok("count", analysis.get(what));
	}

	private Reply device(Req r, String path) throws JSONException {
		JSONObject record = devices(r.device);
		JSONObject posted = r.json.optJSONObject("device") != null ? r.json.optJSONObject("device") : new JSONObject();
		switch (path) {
		case "analysis/":
			return count("analysis/" + r.q("type"));
		case "devices/favorites":
			return count("favorites/" + r.q("type"));
		case "device_info/show":
			return json(200, new JSONObject().put("tag_list", record.optString("tag_list")));
		case "device_info/update":
			if (text(r.json, "baidu_channel_id") == null || text(r.json, "baidu_user_id") == null) {
				return fail(400, "缺少推送信息");
			}
			record.put("baidu_channel_id", r.json.getString("baidu_channel_id")).put("baidu_user_id", r.json.getString("baidu_user_id"));
			JSONObject info = copy(record);
			info.remove("password");
			info.remove("cart");
			return ok("device_info", info);
		case "devices/change_password":
			if (!r.json.has("password")) {
				return fail(400, "缺少密码");
			}
			record.put("password", r.json.getString("password"));
			return ok();
		case "devices/check":
			boolean changed = false;
			for (Iterator<String> keys = posted.keys(); keys.hasNext();) {
				String key = keys.next();
				changed |= !String.valueOf(posted.get(key)).equals(record.optString(key, null));
			}
			return ok("need_update", changed);
		case "devices/":
		case "devices/update":
			for (Iterator<String> keys = posted.keys(); keys.hasNext();) {
				String key = keys.next();
				if (!key.matches("password|cart|device_id")) {
					record.put(key, posted.get(key));
				}
			}
			return ok();
		default:
			return null;
		}
	}

	/** The express-tracking reply ({status, errCode, data[{time, context}]}) kept for the delivery number nu. */
	private Reply tracking(Req r) throws JSONException {
		JSONObject kept = r.q("nu") == null ? null : seed.getJSONObject("tracking").optJSONObject(r.q("nu"));
		JSONObject reply = new JSONObject().put("errCode", 0).put("message", kept != null ? "" : "没有该单号的物流信息");
		return json(200, reply.put("status", kept != null ? kept.getInt("status") : 0)
				.put("data", kept != null ? kept.getJSONArray("data") : new JSONArray()));
	}
}
