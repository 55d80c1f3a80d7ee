package app.assetpacks;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.a_2;

import core.AssetPackServiceProxy;
import core.RemoteTask;
import tasks.PlayTaskSource;

/**
 * Sends keepAlive for this package. The outcome reaches callback through KeepAliveCallback.
 */
public final class KeepAliveTask extends RemoteTask {

    public final a_2 service;
    public final PlayTaskSource callback;

    public KeepAliveTask(a_2 s, PlayTaskSource task, PlayTaskSource callback) {
        super(task);
        this.service = s;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            a_2 s = service;
            AssetPackServiceProxy serviceProxy = (AssetPackServiceProxy) s.e.service;
            String packageName = s.a;
            a_2 s2 = this.service;
            serviceProxy.keepAlive(packageName, a_2.a(), new KeepAliveCallback(s2, this.callback));
        } catch (RemoteException exception) {
            a_2.g.logException("keepAlive", new Object[0], exception);
            this.callback.setException(new RuntimeException(exception));
        }
    }
}
