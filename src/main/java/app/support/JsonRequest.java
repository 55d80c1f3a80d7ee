/*
 * Volley request that sends the given map as its form parameters. The raw reply is parsed into a
 * JSONObject on Volley's worker thread, and the listener receives it on delivery.
 */
package app.support;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/** A form-encoded request whose answer is one JSON object. */
public class JsonRequest extends Request<JSONObject> {
    public final Map<String, String> params;
    public final Response.Listener<JSONObject> listener;

    public JsonRequest(int method, String url, Map<String, String> params,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley encodes these as the body for POST and PUT, and a null or empty map sends no
        // body.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with UTF-8 when the header names
            // none.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(body), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // An unsupported charset, or text that is not a single JSON object, becomes a
            // ParseError, which Volley sends to the error listener instead of deliverResponse.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
