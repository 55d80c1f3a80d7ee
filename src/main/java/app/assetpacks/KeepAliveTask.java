/*
 * Sends one keepAlive remote call for the client's package. On RemoteException the error is logged
 * together with the exception, and the callback fails with a RuntimeException that wraps it.
 */
package app.assetpacks;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import core.AssetPackServiceProxy;
import core.RemoteTask;
import tasks.PlayTaskSource;

/**
 * Sends keepAlive for this package. The outcome reaches callback through KeepAliveCallback.
 */
public final class KeepAliveTask extends RemoteTask {

    public final AssetPackServiceClient service;
    public final PlayTaskSource callback;

    public KeepAliveTask(AssetPackServiceClient service, PlayTaskSource task, PlayTaskSource callback) {
        // task goes to RemoteTask, while callback is the separate source that the failure path
        // completes.
        super(task);
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            // This reads keepAliveConnection, not the connection field that the other tasks in
            // this package use.
            AssetPackServiceProxy serviceProxy = (AssetPackServiceProxy) this.service.keepAliveConnection.service;
            serviceProxy.keepAlive(this.service.packageName, AssetPackServiceClient.versions(),
                    new KeepAliveCallback(this.service, this.callback));
        } catch (RemoteException exception) {
            AssetPackServiceClient.logger.logException("keepAlive", new Object[0], exception);
            this.callback.setException(new RuntimeException(exception));
        }
    }
}
