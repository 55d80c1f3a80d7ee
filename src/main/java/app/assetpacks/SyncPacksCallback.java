/*
 * Completes a syncPacks task with null when the service replies over the main connection, ignoring
 * the reply bundle; service errors reach the task through the shared onError.
 */
package app.assetpacks;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import tasks.PlayTaskSource;

/**
 * Completes a syncPacks task.
 */
public final class SyncPacksCallback extends ServiceReplyCallback {
    public SyncPacksCallback(AssetPackServiceClient service, PlayTaskSource source) {
        super(service, source, service.connection);
    }

    @Override
    public void onSyncPacks(Bundle reply) {
        complete(null);
    }
}
