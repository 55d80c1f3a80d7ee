/*
 * One shared single-thread executor, so submitted records such as InstallRecordTask run one at a
 * time in submission order, away from the caller.
 */
package stats;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs the install records of the offer wall off the main thread. */
public final class InstallRecorder {
    public static final InstallRecorder instance = new InstallRecorder();
    public final Executor executor = Executors.newSingleThreadExecutor();

    private InstallRecorder() {
    }
}
