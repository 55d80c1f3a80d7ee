/*
 * Builds one JSON request object describing the app install, the device, its network and the
 * user's identifiers, and adds the caller's custom key/value pairs under "cnl". Identifiers that
 * must stay stable across calls (install UUID, first-open time) are read from the shared
 * Preferences store and written there on first use, while the request id is new on every call.
 * Device facts come from PackageManager, Build, system services, StatFs, the battery sticky
 * broadcast and DeviceChecks. Most optional lookups catch their own failures and fall back to 0 or
 * an empty string, so one unavailable source does not abort the whole request.
 */
package app.analytics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.os.ConfigurationCompat;

import java.io.File;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import logging.LogConfig;
import app.update.Utils;

public final class DeviceInfoCollector {
    /**
     * Fields are added in a fixed order straight into the returned object, and nothing is cached
     * between calls. The declared PackageManager exception comes from the two lookups of the app's
     * own package info, and JSONException from put; either one aborts the build. Callers must pass
     * a non-null customData map.
     */
    public static JSONObject buildRequestJson(final Map<String, String> customData) throws PackageManager.NameNotFoundException, JSONException {
        PackageInfo pkgInfo;
        Cursor fb_info_cursor = null;

        final JSONObject request = new JSONObject();
        final Application application = Utils.getApplication();

        final long currentTimestamp = System.currentTimeMillis();

        // A fresh random id per request, unlike "uid" below, which persists across launches.
        request.put("rid", UUID.randomUUID().toString());
        // The same timestamp is reused later for "btime", so both values share one clock reading.
        request.put("ts", currentTimestamp);

        // Install time is in milliseconds since the epoch, so dividing by 1000 sends seconds, e.g.
        // 1700000000123 becomes 1700000000.
        pkgInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PERMISSIONS);
        request.put("fit", pkgInfo.firstInstallTime / 1000);

        // First launch time
        long firstLaunch = Preferences.Store.INSTANCE.preferences.getLong("FirstOpenTime", 0);
        // Zero is the "never stored" sentinel returned by getLong, so the first call records the
        // current time and later calls reuse it.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            Preferences.Store.INSTANCE.preferences.edit().putLong("FirstOpenTime", firstLaunch).apply();
        }
        request.put("flt", firstLaunch / 1000);

        // Time Zone
        request.put("zo", TimeZone.getDefault().getRawOffset() / 60000);
        // The zone id is sent next to the raw offset in minutes because the raw offset ignores
        // daylight saving.
        request.put("tz", TimeZone.getDefault().getID());

        // Session ID
        request.put("session", SessionManager.SessionHolder.INSTANCE.sessionId);

        String uid;
        // The read-then-write is done under a class lock so two threads building requests at the
        // same time cannot each create and store a different UUID.
        synchronized (DeviceChecks.class) {
            uid = Preferences.Store.INSTANCE.preferences.getString("UUID", "");
            if (TextUtils.isEmpty(uid)) {
                uid = UUID.randomUUID().toString();
                Preferences.Store.INSTANCE.preferences.edit().putString("UUID", uid).apply();
            }
        }
        request.put("uid", uid);

        Utils.getApplication();
        AdvertisingIdFetcher.AdInfo adInfo = null;
        try {
            adInfo = AdvertisingIdFetcher.adIdInfo;
        } catch (Exception e) {
            // advertising id is optional, an empty value is sent instead
        }
        // An empty string is sent when no advertising info is available, so the key is always
        // present.
        request.put("gaid", adInfo != null ? adInfo.id : "");
        request.put("oaid", OaidProvider.oaid);

        // Facebook
        String fb_id = "";
        final String[] projection = new String[]{"aid"};
        try {
            if (DeviceChecks.isFacebookInstalled(application)) {
                // The provider is queried only when DeviceChecks reports the app package as
                // installed; the row's "aid" column becomes "fbid".
                fb_info_cursor = application.getContentResolver().query(Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"), projection, null, null, null);
                if (fb_info_cursor != null && fb_info_cursor.moveToFirst()) {
                    fb_id = fb_info_cursor.getString(fb_info_cursor.getColumnIndex("aid"));
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing column or a refused query, leaves fb_id empty
            // instead of failing the request.
            Logger.logErrorMessage("Facebook ID get fail");
        } finally {
            // The cursor is closed in finally so it is released on both the success and the
            // exception path.
            if (fb_info_cursor != null) {
                fb_info_cursor.close();
            }
        }
        // getString can return null for a null column value, so null is turned into an empty
        // string.
        request.put("fbid", fb_id != null ? fb_id : "");

        // Language
        request.put("lang", Locale.getDefault().getLanguage());

        // Root check
        request.put("jb", (new File("/system/bin/su").exists() && DeviceChecks.isSetuidBinary("/system/bin/su"))
                || new File("/system/xbin/su").exists() && DeviceChecks.isSetuidBinary("/system/xbin/su") ? 1 : 0);

        // App Bundle
        request.put("bundle", application.getPackageName());

        // Make
        request.put("make", Build.MANUFACTURER);

        // Brand
        request.put("brand", Build.BRAND);

        // Model
        request.put("model", Build.MODEL);

        // Serial
        request.put("serial", Build.SERIAL);

        // OS
        request.put("os", 1);

        // OS Version
        request.put("osv", Build.VERSION.SDK_INT);

        // App Version
        request.put("appv", application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PERMISSIONS).versionName);

        // SDK Version
        request.put("sdkv", "1.0.0");

        // Display Width
        request.put("width", Utils.getApplication().getResources().getDisplayMetrics().widthPixels);

        // Display Height
        request.put("height", Utils.getApplication().getResources().getDisplayMetrics().heightPixels);

        // Connection Type
        final Context context = Utils.getApplication();
        // Connection codes used here: 0 none or other, 1 ethernet, 2 Wi-Fi, 3 mobile of unknown
        // generation, 4 to 7 mobile refined by radio type.
        int contype = 0;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
            if (ni != null) {
                final int niType = ni.getType();
                if (niType == ConnectivityManager.TYPE_ETHERNET) {
                    contype = 1;
                } else if (niType == ConnectivityManager.TYPE_WIFI) {
                    // A Wi-Fi network stops here at 2; only mobile networks are refined further.
                    contype = 2;
                } else if (niType == ConnectivityManager.TYPE_MOBILE) {
                    // mobile network of unknown generation
                    contype = 3;
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                    if (tm != null) {
                        try {
                            // If this call throws, for example when the phone-state permission is
                            // missing, contype stays at 3.
                            int tmNetworkTypeInt = tm.getNetworkType();
                            if (tmNetworkTypeInt == TelephonyManager.NETWORK_TYPE_LTE) {
                                contype = 6;
                            } else if (tmNetworkTypeInt == TelephonyManager.NETWORK_TYPE_NR) {
                                contype = 7;
                            } else {
                                // Radio types not listed in the switch also leave contype at 3.
                                // For example, HSPA+ gives 5 and EDGE gives 4.
                                switch (tmNetworkTypeInt) {
                                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                                    case TelephonyManager.NETWORK_TYPE_CDMA:
                                    case TelephonyManager.NETWORK_TYPE_EDGE:
                                    case TelephonyManager.NETWORK_TYPE_GPRS:
                                    case TelephonyManager.NETWORK_TYPE_IDEN:
                                        contype = 4;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                                    case TelephonyManager.NETWORK_TYPE_HSPA:
                                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                                    case TelephonyManager.NETWORK_TYPE_UMTS:
                                        contype = 5;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_GSM:
                                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                        // GSM and TD-SCDMA are placed in the same group as LTE, 6.
                                        contype = 6;
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                } else {
                    contype = 0;
                }
            } else {
                contype = 0;
            }
        }
        request.put("contype", contype);

        // Carrier
        final Context carrierContext = Utils.getApplication();
        final String carrierName = carrierContext == null ? "" : ((TelephonyManager) carrierContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        request.put("carrier", carrierName);

        // MCC MNC
        final Context finalContext = Utils.getApplication();
        // The leading empty string makes the "+" concatenate instead of add, so mcc 310 and mnc
        // 260 give "310260", not 570.
        final String mccmnc = "" + finalContext.getResources().getConfiguration().mcc + finalContext.getResources().getConfiguration().mnc;
        request.put("mccmnc", mccmnc);

        // От свойств устройства - определение кода страны устройства.
        String lcountry = Locale.getDefault().getCountry();
        // When the default locale has no country, the first locale of the system configuration is
        // used instead.
        if (TextUtils.isEmpty(lcountry)) {
            lcountry = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getCountry();
        }
        request.put("lcountry", lcountry);

        // Free space in device internal memory
        File data_folder = Environment.getDataDirectory();
        StatFs stat_fs = new StatFs(data_folder.getPath());
        // Available bytes converted to MiB with integer division, e.g. 2,000,000 free blocks of
        // 4096 bytes give 8,192,000,000 bytes, which is 7812 MiB.
        long int_free_space = (stat_fs.getAvailableBlocksLong() * stat_fs.getBlockSizeLong() / 1024 / 1024);
        request.put("fm", int_free_space);
        Context mContext = Utils.getApplication();
        Map<String, Object> batteryData = new HashMap<>();

        try {
            // Registering a null receiver for a sticky broadcast returns the last battery intent
            // without subscribing to updates.
            Intent batteryStatus = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : 0;
            int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : 0;
            // The level is scaled to a percentage, e.g. level 150 on scale 200 gives 75; the cast
            // truncates any fraction.
            int batteryPct = (int) ((level / (float) scale) * 100);

            // The percentage is stored only when the intent reported both extras.
            if (level != -1 && scale != -1) {
                batteryData.put("battery", batteryPct);
            }

            int status = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : 0;

            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            batteryData.put("btch", isCharging ? 1 : 0);

            // Low power here means the percentage is at most a fifth of the scale, e.g. 20 or less
            // when scale is 100.
            boolean isLowPowerMode = batteryPct <= (0.2 * scale);
            batteryData.put("lowp", isLowPowerMode ? 1 : 0);

        } catch (Exception e) {
            Logger.logErrorMessage(e.getMessage());
        }


        // If the battery percentage was never stored, get returns null, and org.json's put with a
        // null value removes the key, so "battery" is left out while "btch" and "lowp" are still
        // sent.
        if (!batteryData.isEmpty()) {
            request.put("battery", batteryData.get("battery"));
            request.put("btch", batteryData.get("btch"));
            request.put("lowp", batteryData.get("lowp"));
        }


        // Wall-clock time minus time since boot gives the approximate boot moment in epoch
        // milliseconds.
        request.put("btime", currentTimestamp - SystemClock.elapsedRealtime());

        // From ActivityManager we can get MemoryInfo object to give information of current memory based on system level
        long memTotal = 0;

        // Total device RAM in bytes, or 0 when no application context is available.
        final Context memoryContext = Utils.getApplication();
        if (memoryContext != null) {
            ActivityManager activityManager = (ActivityManager) memoryContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            memTotal = memoryInfo.totalMem;
        }
        request.put("ram", memTotal);

        boolean ivc = false;
        final Context applicationContext = Utils.getApplication();
        if (applicationContext != null) {
            try {
                // From API 23 the system's per-network capabilities are checked; older releases
                // fall back to checking network interface names.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        Network[] networks = connectivityManager.getAllNetworks();
                        for (Network network : networks) {
                            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
                            // A network counts as VPN only if it uses VPN transport and also lacks
                            // NOT_VPN; the first match stops the loop.
                            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
                                    ivc = true;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    ArrayList<String> networkList = new ArrayList<>();
                    List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                    for (NetworkInterface networkInterface : interfaces) {
                        // Only interfaces that are up are considered, so a configured but inactive
                        // tun0 does not count.
                        if (!networkInterface.isUp())
                            continue;
                        networkList.add(networkInterface.getName());
                    }

                    ivc = networkList.contains("tun0");
                }
            } catch (Throwable e) {
                if (LogConfig.isEnabled()) {
                    Log.e("AOA", "Failed collecting ivc data " + Log.getStackTraceString(e));
                }
            }
        }
        request.put("vpn", ivc ? 1 : 0);

        // gcy
        final String gcyValue = getGcy(Utils.getApplication());
        request.put("gcy", gcyValue);


        // Custom entries are nested under "cnl", so their keys cannot overwrite the top-level
        // fields above.
        JSONObject cnl = new JSONObject();
        for (Map.Entry<String, String> entry : customData.entrySet()) {
            cnl.put(entry.getKey(), entry.getValue());
        }
        request.put("cnl", cnl);

        return request;
    }

    /**
     * Returns the SIM's ISO country code, falls back to the registered network's code when the SIM
     * gives an empty one, and returns an empty string when there is no context or telephony
     * service or when any lookup throws.
     */
    private static String getGcy(final Context applicationContext) {
        if (applicationContext == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String countryCode = tm.getSimCountryIso();
            // With no SIM inserted the SIM code is typically empty, which is why the network
            // country is tried next.
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = tm.getNetworkCountryIso();
            }
            return countryCode;
        } catch (final Throwable e) {
            return "";
        }
    }
}
