/*
 * Tells the service, over the client's main connection, that a session failed, together with the
 * package name and version info. The reply is handled by an ExtractionCallback. A RemoteException
 * is logged and set on the caller's callback as a RuntimeException.
 */
package app.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import core.AssetPackServiceProxy;
import core.RemoteTask;
import tasks.PlayTaskSource;

/**
 * Reports a failed session to the service, identified by session id only.
 */
public final class NotifySessionFailedTask extends RemoteTask {
    public final AssetPackServiceClient service;
    public final int sessionId;
    public final PlayTaskSource callback;

    public NotifySessionFailedTask(AssetPackServiceClient service, PlayTaskSource task, int session,
            PlayTaskSource callback) {
        super(task);
        this.service = service;
        this.sessionId = session;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            AssetPackServiceProxy serviceProxy = (AssetPackServiceProxy) this.service.connection.service;
            // Though named session, this is the request bundle; it carries only session_id, with
            // no module, slice or chunk keys.
            Bundle session = new Bundle();
            session.putInt("session_id", this.sessionId);
            // ExtractionCallback is given 1 here; GetChunkFileDescriptorTask passes 0 to the same
            // class.
            serviceProxy.notifySessionFailed(this.service.packageName, session, AssetPackServiceClient.versions(),
                    new ExtractionCallback(this.service, this.callback, 1));
        } catch (RemoteException e) {
            AssetPackServiceClient.logger.logException("notifySessionFailed", new Object[0], e);
            this.callback.setException(new RuntimeException(e));
        }
    }
}
