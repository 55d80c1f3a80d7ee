/*
 * Builds a bundle naming one chunk and sends it through the proxy held by the client's main
 * connection, along with the client's package name and version info. The reply goes to an
 * ExtractionCallback constructed with 0 and the caller's callback. If the remote call throws
 * RemoteException, the failure is logged and set on that callback instead.
 */
package app.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import core.AssetPackServiceProxy;
import core.RemoteTask;
import tasks.PlayTaskSource;

/**
 * Asks the service for the file descriptor of one chunk, identified by session, module, slice and
 * chunk number.
 */
public final class GetChunkFileDescriptorTask extends RemoteTask {
    public final AssetPackServiceClient service;

    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final PlayTaskSource callback;

    public GetChunkFileDescriptorTask(AssetPackServiceClient service, PlayTaskSource task, int sessionId,
            String moduleName, String sliceId, int chunkNumber, PlayTaskSource callback) {
        super(task);
        this.service = service;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            // The proxy is read from the connection each time execute runs, not when the task is
            // built. Only RemoteException is caught, so a failed cast propagates out of execute.
            AssetPackServiceProxy serviceProxy = (AssetPackServiceProxy) this.service.connection.service;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            bundle.putString("module_name", this.moduleName);
            bundle.putString("slice_id", this.sliceId);
            bundle.putInt("chunk_number", this.chunkNumber);
            serviceProxy.getChunkFileDescriptor(this.service.packageName, bundle, AssetPackServiceClient.versions(),
                    new ExtractionCallback(this.service, this.callback, 0));
        } catch (RemoteException exception) {
            // The log line carries the chunk coordinates only; the exception itself is passed to
            // the callback, not the logger.
            AssetPackServiceClient.logger.logError("getChunkFileDescriptor(%s, %s, %d, session=%d)", this.moduleName,
                    this.sliceId, this.chunkNumber, this.sessionId);
            this.callback.setException(new RuntimeException(exception));
        }
    }
}
