/*
 * Both reply handlers are present on every instance. Whichever one the service calls completes the
 * task: with a file descriptor for a chunk request, or with null for a session failure.
 */
package app.assetpacks;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import tasks.PlayTaskSource;

/**
 * Completes a getChunkFileDescriptor task (kind 0) or a notifySessionFailed task (kind 1).
 */
public final class ExtractionCallback extends ServiceReplyCallback {
    /**
     * 0 answers getChunkFileDescriptor with the chunk's file descriptor, 1 answers notifySessionFailed.
     */
    public final int kind;

    public ExtractionCallback(AssetPackServiceClient service, PlayTaskSource source, int kind) {
        super(service, source, service.connection);
        this.kind = kind;
    }

    @Override
    public void onGetChunkFileDescriptor(Bundle reply) {
        // A reply without chunk_file_descriptor gives null from getParcelable, and that null
        // becomes the task's result.
        complete(reply.getParcelable("chunk_file_descriptor"));
    }

    @Override
    public void onNotifySessionFailed(Bundle reply) {
        complete(null);
    }
}
