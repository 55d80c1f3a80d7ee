/*
 * Drives the usage watch. start queues a UsageMonitorTask, which saves the row and calls watch.
 * watch arms a main-looper tick that queues check on the executor. check adds each watched row's
 * foreground time since the last check, reports rows that reach their target, and re-arms while
 * any remain. since and the foreground set carry state from one check to the next.
 */
package tracker;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import api.ApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.youmi.overseas.android.mvp.model.BaseResponse;

import app.sdk.SdkUtils;
import record.RunningTimeRecord;

import session.AppSession;

import util.RequestBodyBuilder;

/**
 * Usage watch for type-3 steps. While a youmi_app_running_time row has a report id and a target,
 * it adds the app's foreground time every CHECK_PERIOD_MS and reports the step once the target is
 * reached. All work runs on the executor's one thread.
 */
public final class UsageMonitor {
    public static final UsageMonitor instance = new UsageMonitor();
    public static final long CHECK_PERIOD_MS = 10_000;
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Packages in the foreground at the end of the last window, so their time counts from the next
     * window's start.
     */
    private final Set<String> foreground = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The main looper only supplies the delay; the check itself is handed back to the executor.
     */
    private final Runnable tick = () -> executor.execute(this::check);
    private boolean watching;
    /**
     * Start of the window the next check measures; each check moves it to its own end time.
     */
    private long since;

    private UsageMonitor() {
    }

    public void start(String key, String pkg, long durationMs, String taskId, long offerId, long stepId, int step) {
        // Drops a call with a missing key, package or task id, or a non-positive duration, before
        // anything is queued.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(pkg) || TextUtils.isEmpty(taskId) || durationMs <= 0L) {
            return;
        }
        executor.execute(new UsageMonitorTask(key, pkg, durationMs, taskId, offerId, stepId, step));
    }

    /** Picks up the rows left from an earlier run. */
    public void resume() {
        executor.execute(this::watch);
    }

    /** Starts counting from now unless a watch runs already; the next check is a period away. */
    void watch() {
        if (!watching) {
            watching = true;
            since = System.currentTimeMillis();
            foreground.clear();
        }
        // Removing first keeps at most one tick pending, so repeated watch calls postpone the
        // check instead of stacking checks.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, CHECK_PERIOD_MS);
    }

    private void check() {
        long now = System.currentTimeMillis();
        boolean pending = false;
        for (Object row : SdkUtils.getAllRunningTimes()) {
            RunningTimeRecord record = (RunningTimeRecord) row;
            // Skips placeholder rows with no target yet and rows whose report id was emptied after
            // a successful report.
            if (record.targetTime <= 0L || TextUtils.isEmpty(record.reportId)) {
                continue;
            }
            // Time stops accruing once the target is met, so a row whose report failed keeps its
            // count while it is retried.
            if (record.ranTime < record.targetTime) {
                record.ranTime += foregroundTime(record.packageName, since, now);
            }
            if (record.ranTime >= record.targetTime && report(record)) {
                // An empty report id retires the row: later checks skip it.
                record.reportId = "";
            } else {
                pending = true;
            }
            SdkUtils.updateRunningTime(record);
        }
        // The next window starts where this one ended, so no interval is counted twice.
        since = now;
        if (pending) {
            handler.postDelayed(tick, CHECK_PERIOD_MS);
        } else {
            // Nothing left to watch; the next watch call starts a fresh window from its own time.
            watching = false;
        }
    }

    /** Foreground time of pkg between from and to, carrying the foreground state across checks. */
    private long foregroundTime(String pkg, long from, long to) {
        UsageStatsManager manager = (UsageStatsManager) AppSession.getInstance().context.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents events = manager.queryEvents(from, to);
        UsageEvents.Event event = new UsageEvents.Event();
        // -1 means pkg is not known to be in front; a package carried over from the last check
        // starts at the window's beginning.
        long start = foreground.contains(pkg) ? from : -1L;
        long total = 0L;
        while (events.getNextEvent(event)) {
            if (!pkg.equals(event.getPackageName())) {
                continue;
            }
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                // A second foreground event while pkg is already in front keeps the earlier start.
                start = start < 0L ? event.getTimeStamp() : start;
            } else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                // A background event with no known start means pkg was in front since the window
                // began.
                total += event.getTimeStamp() - (start < 0L ? from : start);
                start = -1L;
            }
        }
        // Example: pkg in front at the last check, from=1000, to=11000, background at 4000,
        // foreground at 7000: 3000 plus 11000-7000 gives 7000, and pkg stays in the set.
        if (start >= 0L) {
            total += to - start;
            foreground.add(pkg);
        } else {
            foreground.remove(pkg);
        }
        return total;
    }

    /** True when the server answered, whatever its code; false to try again at the next check. */
    private boolean report(RunningTimeRecord record) {
        HashMap<String, String> params = new HashMap<>();
        params.put("oid", String.valueOf(record.adId));
        params.put("step_id", String.valueOf(record.stepId));
        params.put("task_id", record.reportId);
        params.put("package_name", record.packageName);
        params.put("ran_time", String.valueOf(record.ranTime));
        try {
            // Blocks the executor's only thread until the first response, so queued work waits
            // behind it.
            BaseResponse<Object> response = ApiClient.getInstance().reportStep(RequestBodyBuilder.build(params)).blockingFirst();
            Log.i("youmiOffersWall", "step report: " + response.code + " " + response.msg);
            return true;
        } catch (RuntimeException e) {
            Log.e("youmiOffersWall", "step report failed", e);
            return false;
        }
    }
}
