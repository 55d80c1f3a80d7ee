/*
 * Picks the device's country code from telephony data and falls back to the default locale.
 */
package locale;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public final class CountryUtils {
    private CountryUtils() {}

    /** The SIM's country, else the network's, else the default locale's; upper case. */
    public static String getCountry(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager both telephony lookups are skipped; a null or empty SIM code
        // falls through to the network code.
        String country = manager == null ? null : manager.getSimCountryIso();
        if (TextUtils.isEmpty(country) && manager != null) country = manager.getNetworkCountryIso();
        if (TextUtils.isEmpty(country)) country = Locale.getDefault().getCountry();
        // Locale.ROOT keeps upper-casing independent of the device language.
        return country.toUpperCase(Locale.ROOT);
    }
}
