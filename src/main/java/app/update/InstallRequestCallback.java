/*
 * Receives the reply Bundle for an update-info request and completes that request's task. It
 * releases the request from the service connection, then either fails the task with an
 * InstallException or sets an AppUpdateInfo built from the reply.
 */
package app.update;

import android.os.Bundle;

import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.InstallErrorCode;

import playcore.CallbackStub;
import playcore.PlayLogger;
import tasks.PlayTaskSource;

/**
 * Callback passed with an update-info request of {@link UpdateServiceClient}.
 */
public final class InstallRequestCallback extends CallbackStub {

    public final PlayTaskSource completionSource;
    public final UpdateServiceClient managerRef;
    public final PlayLogger logger;
    public final UpdateServiceClient manager;

    public InstallRequestCallback(UpdateServiceClient manager,
                           PlayTaskSource completionSource,
                           String packageName) {
        super();
        this.manager = manager;
        this.logger = new PlayLogger("OnRequestInstallCallback");
        this.managerRef = manager;
        this.completionSource = completionSource;
    }

    @Override
    public void onRequestInfo(Bundle reply) {
        logger.logInfo("onRequestInfo", new Object[0]);
        manager.connection.release(completionSource);
        // A reply without "error.code" counts as ERROR_UNKNOWN and fails the task; only an
        // explicit NO_ERROR produces a result.
        int errorCode = reply.getInt("error.code", InstallErrorCode.ERROR_UNKNOWN);
        if (errorCode != InstallErrorCode.NO_ERROR) {
            completionSource.setException(new InstallException(errorCode));
        } else {
            completionSource.setResult(UpdateServiceClient.toUpdateInfo(manager, reply));
        }
    }
}
