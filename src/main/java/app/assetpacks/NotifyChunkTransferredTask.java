/*
 * Reports one transferred chunk to the service over the client's main connection. It passes the
 * package name, a bundle of the chunk's coordinates and the client's version info. The reply is
 * handled by a ChunkTransferCallback given the client and the caller's callback. A RemoteException
 * is logged and delivered to that callback as a RuntimeException.
 */
package app.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import core.AssetPackServiceProxy;
import core.RemoteTask;
import tasks.PlayTaskSource;

/**
 * Tells the service that one chunk has been transferred. The chunk is identified by session,
 * module, slice and chunk number.
 */
public final class NotifyChunkTransferredTask extends RemoteTask {
    public final AssetPackServiceClient service;

    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final PlayTaskSource callback;

    /**
     * Parameters arrive in the same order as in GetChunkFileDescriptorTask: session, module,
     * slice, chunk, then callback.
     */
    public NotifyChunkTransferredTask(AssetPackServiceClient service, PlayTaskSource task, int session, String module,
            String slice, int chunk, PlayTaskSource callback) {
        super(task);
        this.service = service;
        this.sessionId = session;
        this.moduleName = module;
        this.sliceId = slice;
        this.chunkNumber = chunk;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            // Only RemoteException is caught, so a ClassCastException from this cast escapes
            // execute.
            AssetPackServiceProxy serviceProxy = (AssetPackServiceProxy) this.service.connection.service;
            // The bundle keys are the names the remote call receives: session_id, module_name,
            // slice_id and chunk_number.
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            bundle.putString("module_name", this.moduleName);
            bundle.putString("slice_id", this.sliceId);
            bundle.putInt("chunk_number", this.chunkNumber);
            serviceProxy.notifyChunkTransferred(this.service.packageName, bundle, AssetPackServiceClient.versions(),
                    new ChunkTransferCallback(this.service, this.callback));
        } catch (RemoteException exception) {
            AssetPackServiceClient.logger.logException("notifyChunkTransferred", new Object[0], exception);
            this.callback.setException(new RuntimeException(exception));
        }
    }
}
