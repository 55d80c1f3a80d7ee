package record;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups and updates on youmi_app_running_time for the task screen and the trackers. They match
 * app.sdk.SdkUtils' getRunningTime, getAllRunningTimes and updateRunningTime, which are not in the
 * compile yet.
 */
public final class PendingRecordHelper {
    private PendingRecordHelper() {
    }

    /** The first row stored under this key and package, or null. */
    public static RunningTimeRecord findRecord(String userId, String packageName) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(packageName)) {
            return null;
        }
        List<RunningTimeRecord> records = query("userId=? and packageName=?", new String[]{userId, packageName});
        return records.isEmpty() ? null : records.get(0);
    }

    public static List<RunningTimeRecord> getAllRunningTimes() {
        return query(null, null);
    }

    public static void updateRunningTime(RunningTimeRecord record) {
        SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("ranTime", record.ranTime);
            values.put("targetTime", record.targetTime);
            values.put("reportId", record.reportId);
            values.put("taskId", record.taskId);
            values.put("adId", record.adId);
            values.put("stepId", record.stepId);
            values.put("step", record.step);
            database.update("youmi_app_running_time", values, "userId=? and packageName=?", new String[]{record.userId, record.packageName});
        } catch (Exception e) {
            Log.e("youmiOffersWall", "update running time", e);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    private static List<RunningTimeRecord> query(String selection, String[] args) {
        List<RunningTimeRecord> records = new ArrayList<>();
        SQLiteDatabase database = DatabaseManager.getInstance().openReadableDatabase();
        try (Cursor cursor = database.query("youmi_app_running_time", null, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                RunningTimeRecord record = new RunningTimeRecord();
                record.userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
                record.packageName = cursor.getString(cursor.getColumnIndexOrThrow("packageName"));
                record.ranTime = cursor.getLong(cursor.getColumnIndexOrThrow("ranTime"));
                record.targetTime = cursor.getLong(cursor.getColumnIndexOrThrow("targetTime"));
                record.reportId = cursor.getString(cursor.getColumnIndexOrThrow("reportId"));
                record.taskId = cursor.getLong(cursor.getColumnIndexOrThrow("taskId"));
                record.adId = cursor.getLong(cursor.getColumnIndexOrThrow("adId"));
                record.stepId = cursor.getLong(cursor.getColumnIndexOrThrow("stepId"));
                record.step = cursor.getInt(cursor.getColumnIndexOrThrow("step"));
                records.add(record);
            }
        } catch (Exception e) {
            Log.e("youmiOffersWall", "read running time", e);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return records;
    }
}
