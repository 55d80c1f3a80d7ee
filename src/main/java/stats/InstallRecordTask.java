/*
 * Writes the current time into a private preferences file under the entry "key|pkg", so a later
 * record for the same pair replaces the earlier time; AppSession's context must be set before run.
 */
package stats;

import android.content.Context;

import session.AppSession;

/** Notes when the user was sent to install pkg from the wall of this app key. */
public final class InstallRecordTask implements Runnable {
    private final String key;
    private final String pkg;

    public InstallRecordTask(String key, String pkg) {
        this.key = key;
        this.pkg = pkg;
    }

    @Override
    public void run() {
        AppSession.getInstance().context.getSharedPreferences("youmi_install_record", Context.MODE_PRIVATE)
                .edit().putLong(key + "|" + pkg, System.currentTimeMillis()).apply();
    }
}
