/*
 * Fetches update info through an UpdateServiceClient and launches the update flow from an
 * activity. getAppUpdateInfo returns a task at once: either one that has already failed, when the
 * client has no connection, or one that a posted UpdateInfoRunnable and its InstallRequestCallback
 * complete later. startUpdateFlowForResult picks the intent for the default options and starts it
 * for a result.
 */
package app.update;

import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.lorbelio.road.SplashActivity;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.InstallErrorCode;

import tasks.PlayTask;
import tasks.PlayTaskSource;

/** Implementation for {@link AppUpdateManager}. */
public final class AppUpdateManagerImpl implements AppUpdateManager {

    public final UpdateServiceClient updateManager;

    public final Context context;

    public AppUpdateManagerImpl(UpdateServiceClient updateManager,
                                Context context) {
        new Handler(Looper.getMainLooper());
        this.updateManager = updateManager;
        this.context = context;
    }

    @Override
    public final PlayTask getAppUpdateInfo() {
        UpdateServiceClient manager = updateManager;
        String packageName = context.getPackageName();
        PlayTask task;
        // Without a connection, the returned task fails at once with an InstallException of
        // ERROR_PLAY_STORE_NOT_FOUND and no request is queued.
        if (manager.connection == null) {
            UpdateServiceClient.logger.logError("onError(%d)", InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND);
            Exception exception = new InstallException(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND);

            task = new PlayTask<>();
            // The fresh task is completed by hand under its lock, and its listeners are flushed
            // only after the lock is released.
            synchronized (task.lock) {
                if (task.complete) {
                    throw new IllegalStateException("Task is already complete");
                } else {
                    task.complete = true;
                    task.exception = exception;
                }
            }
            task.listeners.flush(task);
        } else {
            UpdateServiceClient.logger.logInfo("requestUpdateInfo(%s)", packageName);
            PlayTaskSource completionSource = new PlayTaskSource();
            // The same PlayTaskSource is passed as both completion target and source, so the
            // runnable and the callback complete the one task returned below.
            manager.connection.post(new UpdateInfoRunnable(manager, completionSource, packageName, completionSource, 0), completionSource
            );

            task = completionSource.task;
        }
        return task;
    }

    @Override
    public final boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, SplashActivity activity)
        throws IntentSender.SendIntentException {

        // The default options select the IMMEDIATE update type, which means the immediate intents.
        AutoValue_AppUpdateOptions options = AppUpdateOptions.defaultOptions();

        if (activity == null) {
            return false;
        }

        if (appUpdateInfo == null
            || appUpdateInfo.getPendingIntent(options) == null
            || appUpdateInfo.installRequested) {
            return false;
        }
        // The flag is set before the launch, so it stays set even if the launch throws, and a
        // second call with this info returns false.
        appUpdateInfo.installRequested = true;
        // The activity gets the outcome in onActivityResult with request code 101.
        activity.startIntentSenderForResult(appUpdateInfo.getPendingIntent(options).getIntentSender(),

            101, null, 0, 0, 0, null);
        return true;
    }
}
