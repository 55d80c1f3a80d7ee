/*
 * Answers the service's cancelDownloads reply over the main connection. The reply bundle is
 * ignored and the task completes with null; errors go through the base class's onError.
 */
package app.assetpacks;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import tasks.PlayTaskSource;

/**
 * Completes a cancelDownloads task.
 */
public final class CancelDownloadsCallback extends ServiceReplyCallback {
    public CancelDownloadsCallback(AssetPackServiceClient service, PlayTaskSource source) {
        super(service, source, service.connection);
    }

    @Override
    public void onCancelDownloads(Bundle reply) {
        complete(null);
    }
}
