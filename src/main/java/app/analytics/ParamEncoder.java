/*
 * Flattens a map of multi-valued parameters into single strings by joining each list's values with
 * "#", returning a new map and only reading the input.
 */
package app.analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ParamEncoder {

    public static Map<String, String> flattenParams(Map<String, List<String>> params) {
        if (params == null || params.isEmpty()) {
            return new HashMap<String, String>();
        }

        String paramValue;
        Map<String, String> flatParams = new HashMap<String, String>();
        List<String> valueList;
        StringBuilder sb;
        int size;
        String key;
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            key = entry.getKey();
            valueList = entry.getValue();
            // Entries with a null or empty key, or a null list, are skipped rather than failing.
            if (TextUtils.isEmpty(key) || valueList == null) {
                continue;
            }
            size = valueList.size();
            sb = new StringBuilder();
            // Example: ["x","y","z"] becomes "x#y#z" and ["x"] becomes "x". An empty list becomes
            // "", and a null element is appended as "null".
            if (size == 1) {
                sb.append(valueList.get(0));
            } else {
                for (int i = 0; i < size; i++) {
                    sb.append(valueList.get(i));
                    if (i != size - 1) {
                        sb.append("#");
                    }
                }
            }
            paramValue = sb.toString();
            flatParams.put(key, paramValue);
        }
        return flatParams;
    }

}
