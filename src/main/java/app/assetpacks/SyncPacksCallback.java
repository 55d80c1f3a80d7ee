package app.assetpacks;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.a_2;

import tasks.PlayTaskSource;

/**
 * Completes a syncPacks task.
 */
public final class SyncPacksCallback extends ServiceReplyCallback {
    public SyncPacksCallback(a_2 service, PlayTaskSource source) {
        super(service, source, service.d);
    }

    @Override
    public void onSyncPacks(Bundle reply) {
        complete(null);
    }
}
