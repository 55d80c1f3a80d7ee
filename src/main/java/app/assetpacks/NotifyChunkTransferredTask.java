package app.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.assetpacks.a_2;

import core.AssetPackServiceProxy;
import core.RemoteTask;
import tasks.PlayTaskSource;

/**
 * Tells the service that one chunk has been transferred. The chunk is identified by session,
 * module, slice and chunk number.
 */
public final class NotifyChunkTransferredTask extends RemoteTask {
    public final a_2 service;

    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final PlayTaskSource callback;

    public NotifyChunkTransferredTask(a_2 service, PlayTaskSource task, int session, String module, String slice,
            int chunk, PlayTaskSource callback) {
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
            a_2 service = this.service;
            AssetPackServiceProxy serviceProxy = (AssetPackServiceProxy) service.d.service;
            String packageName = service.a;
            // The bundle keys are the names the remote call receives: session_id, module_name,
            // slice_id and chunk_number.
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            bundle.putString("module_name", this.moduleName);
            bundle.putString("slice_id", this.sliceId);
            bundle.putInt("chunk_number", this.chunkNumber);
            a_2 service2 = this.service;
            serviceProxy.notifyChunkTransferred(packageName, bundle, a_2.a(),
                    new ChunkTransferCallback(service2, this.callback));
        } catch (RemoteException exception) {
            a_2.g.logException("notifyChunkTransferred", new Object[0], exception);
            this.callback.setException(new RuntimeException(exception));
        }
    }
}
