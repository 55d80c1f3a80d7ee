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

    public SyncPacksTask(AssetPackServiceClient service, PlayTaskSource task, HashMap hashMap,
            PlayTaskSource callback) {
        super(task);
        this.service = service;
        this.packs = hashMap;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            AssetPackServiceClient service = this.service;
            AssetPackServiceProxy serviceProxy = (AssetPackServiceProxy) service.connection.service;
            String packageName = service.packageName;
            Map packStates = AssetPackServiceClient.snapshot(this.packs);
            AssetPackServiceClient service2 = this.service;
            serviceProxy.syncPacks(packageName, packStates, new SyncPacksCallback(service2, this.callback));
        } catch (RemoteException exception) {
            AssetPackServiceClient.logger.logException("syncPacks", new Object[0], exception);
            this.callback.setException(new RuntimeException(exception));
        }
    }
}
