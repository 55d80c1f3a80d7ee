package app.assetpacks;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.a_2;

import java.util.HashMap;
import java.util.Map;

import core.AssetPackServiceProxy;
import core.RemoteTask;
import tasks.PlayTaskSource;

/**
 * Remote call that syncs the given packs. The result reaches callback through SyncPacksCallback.
 */
public final class SyncPacksTask extends RemoteTask {

    public final a_2 service;
    public final Map packs;
    public final PlayTaskSource callback;

    public SyncPacksTask(a_2 service, PlayTaskSource task, HashMap hashMap, PlayTaskSource callback) {
        super(task);
        this.service = service;
        this.packs = hashMap;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            a_2 service = this.service;
            AssetPackServiceProxy serviceProxy = (AssetPackServiceProxy) service.d.service;
            String packageName = service.a;
            Map packStates = a_2.k(this.packs);
            a_2 service2 = this.service;
            serviceProxy.syncPacks(packageName, packStates, new SyncPacksCallback(service2, this.callback));
        } catch (RemoteException exception) {
            a_2.g.logException("syncPacks", new Object[0], exception);
            this.callback.setException(new RuntimeException(exception));
        }
    }
}
