/*
 * Uses the client's separate keepAliveConnection instead of the main connection, so the release in
 * complete frees that connector.
 */
package app.assetpacks;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import tasks.PlayTaskSource;

/**
 * Completes a keepAlive task with whether the service still has an active session.
 */
public final class KeepAliveCallback extends ServiceReplyCallback {
    public KeepAliveCallback(AssetPackServiceClient service, PlayTaskSource source) {
        super(service, source, service.keepAliveConnection);
    }

    @Override
    public void onKeepAlive(Bundle reply) {
        // A reply without keep_alive reads as false.
        complete(reply.getBoolean("keep_alive"));
    }
}
