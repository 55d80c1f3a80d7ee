/*
 * Answers the notifyChunkTransferred reply over the main connection. The reply bundle is ignored
 * and the task completes with null; service errors go through the shared onError.
 */
package app.assetpacks;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import tasks.PlayTaskSource;

/**
 * Completes a notifyChunkTransferred task.
 */
public final class ChunkTransferCallback extends ServiceReplyCallback {
    public ChunkTransferCallback(AssetPackServiceClient service, PlayTaskSource source) {
        super(service, source, service.connection);
    }

    @Override
    public void onNotifyChunkTransferred(Bundle reply) {
        complete(null);
    }
}
