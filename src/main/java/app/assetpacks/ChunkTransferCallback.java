package app.assetpacks;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.a_2;

import tasks.PlayTaskSource;

/**
 * Completes a notifyChunkTransferred task.
 */
public final class ChunkTransferCallback extends ServiceReplyCallback {
    public ChunkTransferCallback(a_2 service, PlayTaskSource source) {
        super(service, source, service.d);
    }

    @Override
    public void onNotifyChunkTransferred(Bundle reply) {
        complete(null);
    }
}
