/*
 * Tells the service, over the client's main connection, that a module finished in a session. The
 * bundle sends only the session id and module name. ModuleCompletedCallback receives the client
 * and the caller's callback, plus the session, module and chunk total again, so it has them when
 * the reply arrives.
 */
package app.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import core.AssetPackServiceProxy;
import core.RemoteTask;
import tasks.PlayTaskSource;

/**
 * Reports a module as completed for a session. totalChunks is not put into the bundle; it goes
 * only to the callback.
 */
public final class NotifyModuleCompletedTask extends RemoteTask {

    public final AssetPackServiceClient service;
    public final int sessionId;
    public final String moduleName;
    public final PlayTaskSource callback;
    public final int totalChunks;

    public NotifyModuleCompletedTask(AssetPackServiceClient service, PlayTaskSource task, int session, String module,
            PlayTaskSource callback, int totalChunks) {
        super(task);
        this.service = service;
        this.sessionId = session;
        this.moduleName = module;
        this.callback = callback;
        this.totalChunks = totalChunks;
    }

    @Override
    public final void execute() {
        try {
            AssetPackServiceProxy serviceProxy = (AssetPackServiceProxy) this.service.connection.service;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            bundle.putString("module_name", this.moduleName);
            serviceProxy.notifyModuleCompleted(this.service.packageName, bundle, AssetPackServiceClient.versions(),
                    new ModuleCompletedCallback(this.service, this.callback, this.sessionId, this.moduleName,
                            this.totalChunks));
        } catch (RemoteException exception) {
            // On RemoteException the reply path is never reached. The failure is logged and set
            // directly on the caller's callback, wrapped in a RuntimeException.
            AssetPackServiceClient.logger.logException("notifyModuleCompleted", new Object[0], exception);
            this.callback.setException(new RuntimeException(exception));
        }
    }
}
