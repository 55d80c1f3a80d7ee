// Stand-in for the OkSpin offer-wall server: answers the SDK's init with the placements it keeps and serves each placement's page.
package okspin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET /init?key=&lt;appKey&gt;&amp;uid=&lt;userId&gt; gives {code, msg, placements: [{id, url, available}]};
 * GET /placement/&lt;id&gt;?key=&lt;appKey&gt;&amp;uid=&lt;userId&gt; gives the placement's page, which talks to the app through the
 * JS object okspin (ready, close, requestPermission).
 */
public final class OkSpinServer {
    private final HttpServer server;
    /** app key → placement id → available */
    private final Map<String, Map<String, Boolean>> placements = new HashMap<>();

    public OkSpinServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/init", this::init);
        server.createContext("/placement/", this::page);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized OkSpinServer addPlacement(String appKey, String placementId, boolean available) {
        placements.computeIfAbsent(appKey, k -> new LinkedHashMap<>()).put(placementId, available);
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void init(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String key = query.get("key");
        String uid = query.getOrDefault("uid", "");
        StringBuilder json = new StringBuilder();
        if (key == null || !placements.containsKey(key)) {
            json.append("{\"code\":1001,\"msg\":\"unknown app key\",\"placements\":[]}");
        } else {
            json.append("{\"code\":0,\"msg\":\"ok\",\"placements\":[");
            String sep = "";
            for (Map.Entry<String, Boolean> p : placements.get(key).entrySet()) {
                json.append(sep).append("{\"id\":\"").append(p.getKey()).append("\",\"url\":\"").append(baseUrl())
                        .append("/placement/").append(encode(p.getKey())).append("?key=").append(encode(key))
                        .append("&uid=").append(encode(uid))
                        .append("\",\"available\":").append(p.getValue()).append('}');
                sep = ",";
            }
            json.append("]}");
        }
        send(exchange, 200, "application/json", json.toString());
    }

    private synchronized void page(HttpExchange exchange) throws IOException {
        String id = URLDecoder.decode(exchange.getRequestURI().getPath().substring("/placement/".length()), StandardCharsets.UTF_8);
        Map<String, String> query = query(exchange);
        String uid = query.getOrDefault("uid", "");
        Map<String, Boolean> keyPlacements = placements.get(query.get("key"));
        if (keyPlacements == null || !keyPlacements.getOrDefault(id, false)) {
            send(exchange, 404, "text/plain", "no such placement");
            return;
        }
        send(exchange, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>OkSpin</title>"
                + "<script>function onPermissionResult(p, granted) { document.getElementById('perm').textContent = p + ': ' + granted; }</script>"
                + "</head><body onload=\"okspin.ready()\"><h1>Offers: " + escape(id) + "</h1><p>User " + escape(uid) + "</p>"
                + "<button onclick=\"okspin.requestPermission('android.permission.PACKAGE_USAGE_STATS')\">Allow usage access</button>"
                + "<p id=\"perm\"></p><button onclick=\"okspin.close()\">Close</button></body></html>");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
