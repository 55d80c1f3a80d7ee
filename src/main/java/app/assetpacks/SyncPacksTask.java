/*
 * Sends the client's package name and a map derived from the stored packs through the main
 * connection's syncPacks call. A RemoteException is logged and delivered to the caller's callback
 * as a RuntimeException.
 */
package app.assetpacks;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import java.util.HashMap;
import java.util.Map;

import core.AssetPackServiceProxy;
import core.RemoteTask;
import tasks.PlayTaskSource;

/**
 * Remote call that syncs the given packs. The result reaches callback through SyncPacksCallback.
 */
public final class SyncPacksTask extends RemoteTask {

    public final AssetPackServiceClient service;
    public final Map packs;
    public final PlayTaskSource callback;

    public SyncPacksTask(AssetPackServiceClient service, PlayTaskSource task, HashMap packs,
            PlayTaskSource callback) {
        super(task);
        this.service = service;
        this.packs = packs;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            AssetPackServiceProxy serviceProxy = (AssetPackServiceProxy) this.service.connection.service;
            // The service receives whatever snapshot returns for the packs, not the packs field
            // itself.
            Map packStates = AssetPackServiceClient.snapshot(this.packs);
            // Unlike the other tasks here, this call passes no versions() argument.
            serviceProxy.syncPacks(this.service.packageName, packStates,
                    new SyncPacksCallback(this.service, this.callback));
        } catch (RemoteException exception) {
            AssetPackServiceClient.logger.logException("syncPacks", new Object[0], exception);
            this.callback.setException(new RuntimeException(exception));
        }
    }
}
