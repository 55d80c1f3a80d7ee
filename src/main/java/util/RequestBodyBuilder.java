/*
 * Merges call parameters with the session's identity and serializes them as one JSON object for an
 * okhttp request body.
 */
package util;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import session.AppSession;

/** The JSON body of a Youmi task API call: the params plus the app key and the user. */
public final class RequestBodyBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private RequestBodyBuilder() {
    }

    public static RequestBody build(Map<String, String> params) {
        // Copies params so the caller's map is untouched; app_key and user_id are put afterward,
        // so they replace any params of the same name.
        Map<String, String> body = new HashMap<>(params);
        body.put("app_key", AppSession.getInstance().appKey);
        body.put("user_id", AppSession.getInstance().userId);
        return RequestBody.create(JSON, new Gson().toJson(body));
    }
}
