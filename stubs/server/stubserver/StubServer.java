package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the call-centre backend, which can't be had. Every endpoint is an HTTP POST of form
 * fields under /http/...; most carry one field "data", the JSON that ParamEncoder makes. Answers
 * are {"status","desc","resultMap"}: 1 ok, 0 refused with desc, 2 no valid session. State lives in
 * memory, loaded from stubs/server/seed/*.json; each part's endpoints are in a class of their own.
 */
public class StubServer {
	public static final int PORT = 8766;
	/** The app's lists show 10 rows a page and ask for the next page while a page is full. */
	static final int PAGE_SIZE = 10;
	private static StubServer running;

	private final HttpServer http;
	private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
	private final Map<String, Endpoint> files = new ConcurrentHashMap<String, Endpoint>();
	public final int port;
	private final Map<String, JSONObject> sessions = new ConcurrentHashMap<String, JSONObject>();
	/** How many requests each path got since the last reset. */
	public final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();
	public Common common;
	public Settings settings;
	public Account account;
	public Crm crm;
	public Inventory inventory;
	public Seat seat;
	public Navigation navigation;

	/** One endpoint: computes the answer from the call and the part's state. */
	public interface Endpoint {
		Object answer(Call call) throws Exception;
	}

	/** A request: its form fields, the decoded "data" field and the logged-in user. */
	public static class Call {
		public final Map<String, String> form;
		public final JSONObject data;
		public JSONObject user;
		String cookie;

		Call(Map<String, String> form) throws Exception {
			this.form = form;
			String d = form.get("data");
			this.data = d == null || d.isEmpty() ? new JSONObject() : new JSONObject(d);
		}

		/** A field from "data", else from the form, else "". */
		public String get(String key) throws Exception {
			if (data.has(key) && !data.isNull(key)) {
				return data.get(key).toString();
			}
			String v = form.get(key);
			return v == null ? "" : v;
		}

		public int getInt(String key, int dft) throws Exception {
			String v = get(key);
			return v.isEmpty() ? dft : Integer.parseInt(v);
		}
	}

	public StubServer(int port) throws Exception {
		this.port = port;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		reset();
		http.start();
	}

	/** The server the tests share: started once, its state reloaded from the seed on each call. */
	public static synchronized StubServer shared(int port) throws Exception {
		if (running == null) {
			running = new StubServer(port);
		} else {
			running.reset();
		}
		return running;
	}

	/** Drops every session and reloads each part's state from the seed. */
	public void reset() throws Exception {
		endpoints.clear();
		files.clear();
		sessions.clear();
		hits.clear();
		common = new Common(this);
		settings = new Settings(this);
		account = new Account(this);
		crm = new Crm(this);
		inventory = new Inventory(this);
		seat = new Seat(this);
		navigation = new Navigation(this);
	}

	/** Ends every session, so the next request is answered with status 2. */
	public void expireSessions() {
		sessions.clear();
	}

	/** Registers an endpoint under /http/ + path. */
	public void on(String path, Endpoint endpoint) {
		endpoints.put("/http/" + path, endpoint);
	}

	/** Registers a file fetched by its own URL, outside /http/ and without a session (e.g. a recording): its bytes. */
	public void file(String path, Endpoint endpoint) {
		files.put(path, endpoint);
	}

	public static JSONObject seed(String part) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed", part + ".json")),
				StandardCharsets.UTF_8));
	}

	public static JSONObject ok(Object resultMap) throws Exception {
		JSONObject answer = new JSONObject().put("status", "1").put("desc", "成功");
		return resultMap == null ? answer : answer.put("resultMap", resultMap);
	}

	public static JSONObject refuse(String desc) throws Exception {
		return new JSONObject().put("status", "0").put("desc", desc);
	}

	/** A page of rows, pageNo counted from 1. */
	public static JSONArray page(JSONArray rows, int pageNo, int pageSize) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = (pageNo - 1) * pageSize; i < rows.length() && i < pageNo * pageSize; i++) {
			list.put(rows.get(i));
		}
		return list;
	}

	/** The index of the first row whose key holds the value, or -1. */
	public static int indexOf(JSONArray rows, String key, String value) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optString(key).equals(value)) {
				return i;
			}
		}
		return -1;
	}

	public static JSONObject find(JSONArray rows, String key, String value) throws Exception {
		int i = indexOf(rows, key, value);
		return i < 0 ? null : rows.getJSONObject(i);
	}

	/** Puts the row first, the others one place down (lists are kept newest first). */
	static void insert(JSONArray rows, JSONObject first) throws Exception {
		for (int i = rows.length(); i > 0; i--) {
			rows.put(i, rows.get(i - 1));
		}
		rows.put(0, first);
	}

	/** "H:m" or "HH:mm" as "HH:mm". */
	static String hhmm(String time) {
		String[] hm = time.trim().split(":");
		return String.format("%02d:%02d", Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
	}

	/** Starts a session for the user and returns its cookie. */
	String openSession(JSONObject user) {
		String id = UUID.randomUUID().toString();
		sessions.put(id, user);
		return id;
	}

	private void handle(HttpExchange ex) {
		try {
			Endpoint endpoint = endpoints.get(ex.getRequestURI().getPath());
			Object answer;
			if (files.containsKey(ex.getRequestURI().getPath())) {
				byte[] body = (byte[]) files.get(ex.getRequestURI().getPath()).answer(null);
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
				return;
			}
			if (endpoint == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			hits.merge(ex.getRequestURI().getPath().substring("/http/".length()), 1, Integer::sum);
			Call call = new Call(parseForm(ex.getRequestBody()));
			String cookie = ex.getRequestHeaders().getFirst("Cookie");
			if (cookie != null && cookie.startsWith("SESSIONID=")) {
				call.user = sessions.get(cookie.substring("SESSIONID=".length()));
			}
			if (call.user == null && !ex.getRequestURI().getPath().endsWith("/login.do")) {
				answer = new JSONObject().put("status", "2").put("desc", "登录已过期");
			} else {
				answer = endpoint.answer(call);
			}
			if (call.cookie != null) {
				ex.getResponseHeaders().add("Set-Cookie", "SESSIONID=" + call.cookie + "; Path=/");
			}
			byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private static Map<String, String> parseForm(InputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	/** Standalone run: java stubserver.StubServer [port] */
	public static void main(String[] args) throws Exception {
		new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
		System.out.println("stub server on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
	}
}
