// Stand-in for the Youmi offer-wall task API (not reachable): keeps offers, steps and each user's step records.
package youmi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST init, offers, task/detail, task/step/start, task/step/report with a JSON body (app_key,
 * user_id and the call's params); answers {code, msg, data}. A type-1 step's link is this
 * server's GET click, which marks the step done; a type-3 step is done by a report whose
 * ran_time reaches its experience duration. Start sets youmi.base.url.
 */
public final class YoumiServer {
    public static final class Step {
        long id;
        int step;
        String title;
        int payoutType;
        String actionLink;
        long clickInterval;
        int experienceDuration;
    }

    public static final class Offer {
        long oid;
        String title;
        String packageName;
        int totPayout;
        final List<Step> steps = new ArrayList<>();
    }

    private static final class Record {
        int status;
        long lastStartAt;
    }

    public String coinUnit = "coins";
    public boolean nativeOpen;
    private final Map<Long, Offer> offers = new LinkedHashMap<>();
    private final Map<String, Record> records = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public synchronized Offer addOffer(long oid, String title, String packageName, int totPayout) {
        Offer offer = new Offer();
        offer.oid = oid;
        offer.title = title;
        offer.packageName = packageName;
        offer.totPayout = totPayout;
        offers.put(oid, offer);
        return offer;
    }

    /** actionLink is unused for type 1, whose link is this server's click. */
    public synchronized Offer addStep(Offer offer, long id, String title, int payoutType, String actionLink,
                                      long clickIntervalSeconds, int experienceSeconds) {
        Step step = new Step();
        step.id = id;
        step.step = offer.steps.size() + 1;
        step.title = title;
        step.payoutType = payoutType;
        step.actionLink = actionLink;
        step.clickInterval = clickIntervalSeconds;
        step.experienceDuration = experienceSeconds;
        offer.steps.add(step);
        return offer;
    }

    /** Listens on a free port of 127.0.0.1 and points youmi.base.url at it. */
    public YoumiServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        System.setProperty("youmi.base.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Object answer;
        if (path.equals("click")) {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            answer = click(query);
        } else {
            Map<String, String> body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() { }.getType());
            answer = answer(path, body == null ? new HashMap<>() : body, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Object answer(String path, Map<String, String> body, String base) throws IOException {
        String user = body.get("app_key") + "|" + body.get("user_id") + "|";
        if (path.equals("init")) {
            if (body.get("app_key") == null || body.get("app_key").isEmpty()) return reply(1, "Unknown app key", null);
            Map<String, Object> config = new HashMap<>();
            config.put("coinUnit", coinUnit);
            config.put("nativeOpen", nativeOpen);
            return reply(0, "ok", config);
        }
        if (path.equals("offers")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Offer offer : offers.values()) {
                Map<String, Object> row = new HashMap<>();
                row.put("oid", offer.oid);
                row.put("title", offer.title);
                row.put("totPayout", offer.totPayout);
                row.put("packageName", offer.packageName);
                list.add(row);
            }
            return reply(0, "ok", list);
        }
        Offer offer = body.containsKey("oid") ? offers.get(Long.parseLong(body.get("oid"))) : null;
        if (offer == null) {
            return path.startsWith("task/") ? reply(1, "This offer is no longer available", null) : null;
        }
        long now = System.currentTimeMillis();
        int current = currentStep(offer, user);
        if (path.equals("task/detail")) {
            List<Map<String, Object>> steps = new ArrayList<>();
            for (Step step : offer.steps) {
                Record record = records.getOrDefault(user + offer.oid + "|" + step.id, new Record());
                Map<String, Object> row = new HashMap<>();
                row.put("id", step.id);
                row.put("step", step.step);
                row.put("title", step.title);
                row.put("payoutType", step.payoutType);
                row.put("actionLink", step.payoutType != 1 ? step.actionLink : base + "click?key="
                        + URLEncoder.encode(user + offer.oid + "|" + step.id, "UTF-8"));
                row.put("recordStatus", record.status);
                row.put("remainClickInterval", record.status == 1 ? Math.max(0, step.clickInterval - (now - record.lastStartAt) / 1000) : 0);
                row.put("experienceDuration", step.experienceDuration);
                steps.add(row);
            }
            Map<String, Object> detail = new HashMap<>();
            detail.put("oid", offer.oid);
            detail.put("packageName", offer.packageName);
            detail.put("totPayout", offer.totPayout);
            detail.put("currentStep", current);
            detail.put("taskStepList", steps);
            return reply(0, "ok", detail);
        }
        Step step = null;
        for (Step s : offer.steps) {
            if (String.valueOf(s.id).equals(body.get("step_id"))) step = s;
        }
        if (step == null) return reply(1, "Unknown step", null);
        Record record = records.computeIfAbsent(user + offer.oid + "|" + step.id, k -> new Record());
        if (path.equals("task/step/start")) {
            if (record.status == 2) return reply(2, "This step is already done", null);
            if (step.step != current) return reply(3, "Please finish the earlier steps first", null);
            long wait = record.status == 1 ? step.clickInterval - (now - record.lastStartAt) / 1000 : 0;
            if (wait > 0) return reply(4, "Please try again in " + wait + " s", null);
            record.status = 1;
            record.lastStartAt = now;
            return reply(0, "ok", null);
        }
        if (path.equals("task/step/report")) {
            if (step.payoutType != 3 || record.status != 1) return reply(5, "This step was not started", null);
            if (Long.parseLong(body.get("ran_time")) < step.experienceDuration * 1000L) return reply(6, "Not used long enough", null);
            record.status = 2;
            return reply(0, "ok", null);
        }
        return null;
    }

    /** A started type-1 step is done when its link is opened. */
    private synchronized String click(Map<String, String> query) {
        Record record = records.get(query.get("key"));
        if (record == null || record.status == 0) return "<html><body>Start this step in the app first.</body></html>";
        record.status = 2;
        return "<html><body>Step done.</body></html>";
    }

    private int currentStep(Offer offer, String user) {
        for (Step step : offer.steps) {
            Record record = records.get(user + offer.oid + "|" + step.id);
            if (record == null || record.status != 2) return step.step;
        }
        return offer.steps.size();
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }
}
