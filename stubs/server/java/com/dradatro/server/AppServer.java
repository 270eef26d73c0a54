package com.dradatro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own backend, which cannot be had: a small HTTP server on this machine
 * answering the app's GET requests with JSON worked out from server-data.json. It checks logins,
 * registers users and resets passwords (kept in memory), filters messages and looks members up.
 */
public class AppServer {
	private final JSONObject data;
	/** Users by phone number. */
	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();

	private AppServer(JSONObject data) throws JSONException {
		this.data = data;
		JSONArray list = data.getJSONArray("users");
		for (int i = 0; i < list.length(); i++) {
			users.put(list.getJSONObject(i).getString("mobile"), list.getJSONObject(i));
		}
	}

	/** Starts the server on the loopback port, once for the whole JVM (kept in its properties). */
	public static synchronized void start(int port) throws IOException, JSONException {
		if (System.getProperties().get("appserver") != null) {
			return;
		}
		InputStream in = AppServer.class.getResourceAsStream("/server-data.json");
		final AppServer app = new AppServer(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", app::handle);
		server.start();
		System.getProperties().put("appserver", server);
	}

	/** Stops the server that this class started, as when the app's server is down. */
	public static synchronized void stop() {
		((HttpServer) System.getProperties().remove("appserver")).stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
		String type = "application/json; charset=utf-8";
		int status = 200;
		byte[] body;
		try {
			if (path.startsWith("images/")) {
				type = "image/png";
				body = png(path);
			} else {
				JSONObject answer = answer(path, query(exchange.getRequestURI().getRawQuery()), base);
				if (answer == null) {
					status = 404;
					answer = new JSONObject();
				}
				body = answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	/** The answer to one request, or null for an unknown app, member or path. */
	private synchronized JSONObject answer(String path, Map<String, String> q, String base) throws JSONException {
		JSONObject app = data.getJSONObject("apps").optJSONObject(String.valueOf(q.get("app_id")));
		String name = q.get("name"), password = q.get("password");
		JSONObject user = name == null ? null : users.get(name);
		switch (path) {
		case "left":
			if (app == null) {
				return null;
			}
			JSONArray menu = new JSONArray();
			JSONArray entries = app.getJSONArray("menu");
			for (int i = 0; i < entries.length(); i++) {
				JSONArray entry = entries.getJSONArray(i);
				menu.put(new JSONObject().put("menuId", entry.get(0)).put("menuName", entry.get(1))
						.put("appId", q.get("app_id")));
			}
			return new JSONObject().put("list", menu).put("right", app.get("right"))
					.put("color", app.get("color")).put("icp", app.get("icp"));
		case "about":
			return app == null ? null : app.getJSONObject("about");
		case "login":
			if (user == null || !user.getString("password").equals(password)) {
				return result("0", "用户名或密码错误");
			}
			JSONObject bean = new JSONObject(user.toString());
			bean.remove("password");
			bean.put("profile_image_url", base + "images/avatar-" + user.getString("memberId") + ".png");
			return result("1", "登录成功").put("bean", bean);
		case "register":
			if (user != null) {
				return result("0", "该手机号已注册");
			}
			users.put(name, new JSONObject().put("mobile", name).put("password", password).put("userName", name)
					.put("memberId", "M" + (users.size() + 1)).put("groupId", "").put("group", ""));
			return result("1", "注册成功");
		case "password":
			if (user == null) {
				return result("0", "该用户不存在");
			}
			user.put("password", password);
			return result("1", "密码修改成功");
		case "msg":
			return app == null ? null : new JSONObject().put("list", messages(app, q.get("user_id"), q.get("type")));
		case "members":
			return app == null ? null : new JSONObject().put("list", members(app, q, base));
		case "member":
			JSONObject member = member(q.get("company_id"));
			if (member == null) {
				return null;
			}
			JSONArray names = member.getJSONArray("banners"), banners = new JSONArray();
			for (int i = 0; i < names.length(); i++) {
				banners.put(new JSONObject().put("image", base + "images/" + names.get(i)));
			}
			JSONObject detail = new JSONObject(member.getJSONObject("detail").toString()).put("name", member.get("name"));
			return new JSONObject().put("bean", detail).put("list", banners);
		default:
			return null;
		}
	}

	private static JSONObject result(String ret, String msg) throws JSONException {
		return new JSONObject().put("ret", ret).put("msg", msg);
	}

	/** Type "1": the messages for the user's group (none for an unknown user); else all of them. */
	private JSONArray messages(JSONObject app, String userId, String type) throws JSONException {
		String groupId = null;
		for (JSONObject user : users.values()) {
			if (user.getString("memberId").equals(userId)) {
				groupId = user.getString("groupId");
			}
		}
		JSONArray all = app.getJSONArray("messages"), list = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject message = all.getJSONObject(i);
			if (!"1".equals(type) || (groupId != null && groupId.equals(message.optString("groupId", null)))) {
				list.put(message);
			}
		}
		return list;
	}

	/** The module's members, or with company_id that member's products. */
	private JSONArray members(JSONObject app, Map<String, String> q, String base) throws JSONException {
		String companyId = q.get("company_id");
		JSONArray rows = new JSONArray(), from = app.getJSONArray("members");
		if (companyId != null && !companyId.isEmpty()) {
			JSONObject member = member(companyId);
			from = member == null ? rows : member.getJSONArray("products");
		}
		for (int i = 0; i < from.length(); i++) {
			JSONObject row = from.getJSONObject(i);
			if (!row.has("moudId") || String.valueOf(row.get("moudId")).equals(q.get("moud_id"))) {
				rows.put(new JSONObject().put("companyId", row.get("companyId")).put("name", row.get("name"))
						.put("image", base + "images/" + row.get("image")));
			}
		}
		return rows;
	}

	private JSONObject member(String companyId) throws JSONException {
		JSONArray apps = data.getJSONObject("apps").names();
		for (int a = 0; a < apps.length(); a++) {
			JSONArray members = data.getJSONObject("apps").getJSONObject(apps.getString(a)).getJSONArray("members");
			for (int i = 0; i < members.length(); i++) {
				if (members.getJSONObject(i).getString("companyId").equals(companyId)) {
					return members.getJSONObject(i);
				}
			}
		}
		return null;
	}

	/** A 64 x 64 PNG in a colour of its own name. */
	private static byte[] png(String name) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(name.hashCode() & 0xFFFFFF));
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
