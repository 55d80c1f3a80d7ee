/*
 * Keeps one helper per Context for the youmi_offers_wall.db database and reference-counts its
 * opens. The first open gets the writable database, and the close that brings the count back to
 * zero closes it. Callers must pair each open with one closeDatabase(). All counting methods are
 * synchronized on the instance.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import session.AppSession;

/**
 * The Youmi offer wall's database. Every open is paired with one closeDatabase(); the database
 * is closed when the last user is done.
 */
public final class DatabaseManager {
    private static DatabaseManager instance;
    private final Context context;
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private int openCount;

    private DatabaseManager(Context context) {
        this.context = context;
        // Schema version 1 creates the running-time table. onUpgrade does nothing, so raising the
        // version keeps the old tables unchanged.
        helper = new SQLiteOpenHelper(context, "youmi_offers_wall.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE youmi_app_running_time (userId TEXT, packageName TEXT, ranTime INTEGER,"
                        + " targetTime INTEGER, reportId TEXT, taskId INTEGER, adId INTEGER, stepId INTEGER, step INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Built from the context that YoumiOffersWallSdk.init keeps in AppSession. */
    public static synchronized DatabaseManager getInstance() {
        Context context = AppSession.getInstance().context;
        // A new manager, with a count of zero, is made whenever the session Context differs from
        // the one the current manager was built with.
        if (instance == null || instance.context != context) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public synchronized SQLiteDatabase openReadableDatabase() {
        // A readable open is a writable open, and it counts toward the same total.
        return openWritableDatabase();
    }

    public synchronized SQLiteDatabase openWritableDatabase() {
        // Only the open that moves the count from 0 to 1 asks the helper for the database. Later
        // opens reuse it.
        if (openCount++ == 0) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        // For example, two opens then one close leave the count at 1 and the database open. The
        // second close brings it to 0 and closes it. Extra closes at 0 do nothing.
        if (openCount > 0 && --openCount == 0) {
            database.close();
        }
    }
}
