// Stand-in for the app's server (can't be had): answers the app's endpoints from state it keeps, seeded from seed.json.
package road;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RoadServer {
    public static final String DIR = "stubs/server/road/";
    public final HttpServer http;
    public final JSONObject state;
    public final Map<String, JSONObject> users = new HashMap<>();
    public final Map<String, JSONArray> transactions = new HashMap<>();
    public final Set<String> transIds = new HashSet<>();
    public final String baseUrl;

    public RoadServer() throws IOException, JSONException {
        state = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "seed.json")), StandardCharsets.UTF_8));
        JSONArray seedUsers = state.getJSONArray("users");
        for (int i = 0; i < seedUsers.length(); i++) users.put(seedUsers.getJSONObject(i).getString("id"), seedUsers.getJSONObject(i));
        JSONObject seedTransactions = state.getJSONObject("transactions");
        for (Iterator<String> ids = seedTransactions.keys(); ids.hasNext(); ) {
            String id = ids.next();
            transactions.put(id, seedTransactions.getJSONArray(id));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts the server and points the app at it (App.getBaseUrl reads road.base.url), and the offers screen's
     * API offer wall at its offerwall/api (digitaltech.api.url).
     */
    public static RoadServer start() throws IOException, JSONException {
        RoadServer server = new RoadServer();
        System.setProperty("road.base.url", server.baseUrl);
        System.setProperty("digitaltech.api.url", server.baseUrl + "offerwall/api");
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int points(String userId) {
        return users.get(userId).optInt("points");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        try {
            if (path.startsWith("/img/")) {
                body = Files.readAllBytes(Paths.get(DIR + "img.png"));
                type = "image/png";
            } else if (path.startsWith("/game/")) {
                body = "<html><body><h1>Road game</h1></body></html>".getBytes(StandardCharsets.UTF_8);
                type = "text/html";
            } else {
                Object answer = answer(path, form(exchange));
                if (answer == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            body = e.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    private synchronized Object answer(String path, Map<String, String> form) throws JSONException {
        switch (path) {
            case "/api/config.php":
                JSONObject config = new JSONObject(state.getJSONObject("config").toString());
                config.put("key", Base64.getEncoder().encodeToString((baseUrl + "game/index.html").getBytes(StandardCharsets.UTF_8)));
                return new JSONArray().put(config);
            case "/api/pages.php":
                JSONObject pages = new JSONObject(state.getJSONObject("pages").toString());
                for (String key : new String[]{"site_page", "rules_page", "privacy_page", "contact_page", "telegram_group"}) {
                    pages.put(key, baseUrl + pages.getString(key));
                }
                return new JSONArray().put(pages);
            case "/api/tabs.php":
                return new JSONArray().put(state.getJSONObject("tabs"));
            case "/api/payeer.php":
                return state.getJSONObject("options").getJSONArray("payeer");
            case "/api/paypal.php":
                return state.getJSONObject("options").getJSONArray("paypal");
            case "/api/offers.php":
                return state.getJSONArray("offers");
            case "/offerwall/api":
                return state.getJSONArray("api_offers");
            case "/api/dialogmsg.php":
                JSONObject announcement = state.optJSONObject("announcement");
                return announcement == null ? status(false, "No announcement") : rows(new JSONArray().put(announcement));
            case "/api/select-notifi-num.php":
                return status(true, String.valueOf(notifications(form.get("user_id")).length()));
            case "/api/notification_counter.php":
                return rows(notifications(form.get("userid")));
            case "/api/dele_notifi.php":
                JSONArray list = notifications(form.get("user_id"));
                for (int i = 0; i < list.length(); i++) {
                    if (list.getJSONObject(i).getString("id").equals(form.get("notifi_id"))) {
                        list.remove(i);
                        return status(true, "Notification deleted");
                    }
                }
                return status(false, "Notification not found");
            case "/api/users.php":
                JSONObject user = users.get(form.get("id"));
                return user == null ? status(false, "User not found") : rows(new JSONArray().put(user));
            case "/api/notify.php":
                return withdraw(form);
            case "/api/transactions.php":
                return rows(transactions.computeIfAbsent(form.get("user_id"), id -> new JSONArray()));
            default:
                return null;
        }
    }

    /** A withdrawal request: checks and deducts the points and adds a pending transaction. */
    private JSONObject withdraw(Map<String, String> form) throws JSONException {
        JSONObject user = users.get(form.get("user_id"));
        if (user == null) return status(false, "User not found");
        if (!transIds.add(form.get("t_transid"))) return status(true, "Request already received");
        int price;
        try {
            price = Integer.parseInt(form.get("t_min"));
        } catch (NumberFormatException e) {
            return status(false, "Invalid amount");
        }
        if (user.getInt("points") < price) return status(false, "Not enough points");
        user.put("points", user.getInt("points") - price);
        transactions.computeIfAbsent(form.get("user_id"), id -> new JSONArray()).put(new JSONObject()
                .put("title", form.get("t_name_character")).put("amount", form.get("t_min"))
                .put("trans_id", form.get("t_transid")).put("status", "pending"));
        return status(true, "Your request has been sent");
    }

    private JSONArray notifications(String userId) throws JSONException {
        JSONObject all = state.getJSONObject("notifications");
        String id = userId == null ? "" : userId;
        if (!all.has(id)) all.put(id, new JSONArray());
        return all.getJSONArray(id);
    }

    private static JSONObject status(boolean status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    private static JSONObject rows(JSONArray rows) throws JSONException {
        JSONObject answer = new JSONObject().put("status", true);
        for (int i = 0; i < rows.length(); i++) answer.put(String.valueOf(i), rows.getJSONObject(i));
        return answer;
    }
}
