/*
 * Builds one offer transaction row from a JSON object, reading trans_id into transId; missing keys
 * give empty strings.
 */
package offers;

import org.json.JSONObject;

public class OffersTransItem {
    public String title, amount, transId, status;

    public OffersTransItem(JSONObject o) {
        title = o.optString("title");
        amount = o.optString("amount");
        transId = o.optString("trans_id");
        status = o.optString("status");
    }
}
