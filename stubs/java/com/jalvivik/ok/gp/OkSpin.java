// Stand-in for the OkSpin SDK's entry class (not served): init against the OkSpin stand-in server (system property okspin.base.url), opens OksActivity.
package com.jalvivik.ok.gp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalvivik.ok.gp.activity.OksActivity;
import com.jalvivik.ok.gp.code.AppDispatcher;
import com.jalvivik.ok.gp.code.Logger;
import com.jalvivik.ok.gp.code.PlacementInfo;
import com.jalvivik.ok.gp.code.PlacementRegistry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class OkSpin {
    /** The base URL of the OkSpin server, e.g. http://127.0.0.1:8080 */
    public static final String BASE_URL_PROPERTY = "okspin.base.url";

    public interface Listener {
        void onInitSuccess();

        void onInitFailed(int code, String message);
    }

    private static Listener listener;
    private static String userId = "";

    private OkSpin() {}

    public static void debug(boolean on) {
        Logger.setDebug(on);
    }

    public static void setUserId(String userId) {
        OkSpin.userId = userId == null ? "" : userId;
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    /** Asks the server for the app key's placements, fills the registry and tells the listener on the main thread. */
    public static void initSDK(String appKey) {
        Listener l = listener;
        String base = System.getProperty(BASE_URL_PROPERTY);
        String url = base + "/init?key=" + Uri.encode(appKey) + "&uid=" + Uri.encode(userId);
        new Thread(() -> {
            int code;
            String msg;
            try {
                if (base == null) throw new IllegalStateException(BASE_URL_PROPERTY + " is not set");
                JSONObject answer = new JSONObject(get(url));
                code = answer.getInt("code");
                msg = answer.optString("msg");
                if (code == 0) {
                    PlacementRegistry registry = new PlacementRegistry();
                    JSONArray placements = answer.getJSONArray("placements");
                    for (int i = 0; i < placements.length(); i++) {
                        JSONObject p = placements.getJSONObject(i);
                        registry.getPlacements().put(p.getString("id"), new PlacementInfo(p.getString("url"), p.getBoolean("available")));
                    }
                    AppDispatcher.Singleton.placementRegistry = registry;
                }
            } catch (Exception e) {
                code = -1;
                msg = e.toString();
            }
            Logger.d("init: " + code + " " + msg);
            int finalCode = code;
            String finalMsg = msg;
            AppDispatcher.Singleton.dispatch(() -> {
                if (l == null) return;
                if (finalCode == 0) l.onInitSuccess();
                else l.onInitFailed(finalCode, finalMsg);
            });
        }).start();
    }

    /** Opens the placement's page; false when the placement is unknown or unavailable. */
    public static boolean openOfferWall(Activity activity, String placementId) {
        PlacementRegistry registry = AppDispatcher.Singleton.placementRegistry;
        PlacementInfo placement = registry == null ? null : registry.getPlacements().get(placementId);
        if (placement == null || !placement.isAvailable()) return false;
        activity.startActivity(new Intent(activity, OksActivity.class)
                .putExtra("PlacementId", placementId)
                .putExtra("Url", placement.getUrl())
                .putExtra("newWv", true));
        return true;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
