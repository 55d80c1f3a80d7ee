/*
 * Holds one stored running-time row as plain, mutable public fields with no checks. The fields
 * identify the offer app, its report, task, ad and step.
 */
package record;

/**
 * One row of youmi_app_running_time: the offer app's foreground time (ms) against the step's
 * target. userId holds the key the row was stored under (the app key).
 */
public class RunningTimeRecord {
    public String userId;
    public String packageName;
    public String reportId;
    public long ranTime;
    public long targetTime;
    public long taskId;
    public long adId;
    public long stepId;
    public int step;
}
