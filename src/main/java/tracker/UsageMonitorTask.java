/*
 * Runs on UsageMonitor's executor: ensures a row exists, saves the target and report id for the
 * pair, then calls watch so a check follows within one period.
 */
package tracker;

import app.sdk.SdkUtils;
import record.RunningTimeRecord;

/** Stores the usage target of a type-3 step for (key, package), then wakes the usage watch. */
public final class UsageMonitorTask implements Runnable {
    private final String key;
    private final String pkg;
    private final long durationMs;
    private final String taskId;
    private final long offerId;
    private final long stepId;
    private final int step;

    public UsageMonitorTask(String key, String pkg, long durationMs, String taskId, long offerId, long stepId, int step) {
        this.key = key;
        this.pkg = pkg;
        this.durationMs = durationMs;
        this.taskId = taskId;
        this.offerId = offerId;
        this.stepId = stepId;
        this.step = step;
    }

    @Override
    public void run() {
        // Ensures the row exists before updateRunningTime is handed the target; add leaves an
        // existing row untouched.
        PendingInstallTracker.instance.add(key, pkg, taskId, offerId, stepId, step);
        RunningTimeRecord record = new RunningTimeRecord();
        record.userId = key;
        record.packageName = pkg;
        record.targetTime = durationMs;
        record.reportId = taskId;
        // taskId must parse as a long here; start only rules out an empty one.
        record.taskId = Long.parseLong(taskId);
        record.adId = offerId;
        record.stepId = stepId;
        record.step = step;
        SdkUtils.updateRunningTime(record);
        UsageMonitor.instance.watch();
    }
}
