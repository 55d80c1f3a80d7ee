/*
 * Inserts a placeholder youmi_app_running_time row, with zero ran and target times, for a (key,
 * package) pair that has none; UsageMonitorTask calls it before storing the real target.
 */
package tracker;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import database.DatabaseManager;

import app.sdk.SdkUtils;

/** Keeps a youmi_app_running_time row for an offer app the user was sent to install. */
public final class PendingInstallTracker {
    public static final PendingInstallTracker instance = new PendingInstallTracker();

    private PendingInstallTracker() {
    }

    /** Adds the (key, package) row unless one is already there. */
    public void add(String key, String pkg, String taskId, long offerId, long stepId, int step) {
        // An existing row for the pair wins, so repeated calls insert no duplicate and leave its
        // times alone.
        if (SdkUtils.getRunningTime(key, pkg) != null) {
            return;
        }
        SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("userId", key);
            values.put("packageName", pkg);
            values.put("ranTime", 0L);
            values.put("targetTime", 0L);
            values.put("reportId", taskId);
            // An empty taskId is stored as 0; a non-numeric one throws here, is caught and logged
            // below, and no row is inserted.
            values.put("taskId", taskId.isEmpty() ? 0L : Long.parseLong(taskId));
            values.put("adId", offerId);
            values.put("stepId", stepId);
            values.put("step", step);
            database.insert("youmi_app_running_time", null, values);
        } catch (Exception e) {
            Log.e("youmiOffersWall", "add pending install", e);
        } finally {
            // Runs whether or not the insert succeeded, so each open above is matched by a close.
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
