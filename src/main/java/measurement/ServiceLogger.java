/*
 * Groups nine public log channels: debug, info and verbose, plus error and warning each in plain,
 * monitor and transient forms. Each stays null until assigned.
 */
package measurement;

/** The measurement service's log channels, one for each level and kind. */
public class ServiceLogger {

    public LogChannel debugLog;
    public LogChannel errorMonitorLog;
    public LogChannel errorTransientLog;
    public LogChannel errorLog;
    public LogChannel infoLog;
    public LogChannel warningMonitorLog;
    public LogChannel warningTransientLog;
    public LogChannel warningLog;
    public LogChannel verboseLog;
}
