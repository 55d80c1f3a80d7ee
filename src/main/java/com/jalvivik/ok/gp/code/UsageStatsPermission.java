/*
 * Opens the usage-access settings for a result; the caller matches REQUEST_CODE in
 * onActivityResult.
 */
package com.jalvivik.ok.gp.code;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public final class UsageStatsPermission {
    public static final int REQUEST_CODE = 10000002;

    private UsageStatsPermission() {}

    public static void request(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_CODE);
    }
}
