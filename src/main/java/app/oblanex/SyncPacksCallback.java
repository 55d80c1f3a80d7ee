package app.oblanex;

import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.play.core.assetpacks.a_2;

import playcore.CallbackStub;
import tasks.PlayTaskSource;

/**
 * Completes a syncPacks task.
 */
public final class SyncPacksCallback extends CallbackStub {
    public final a_2 service;
    public final PlayTaskSource source;

    public SyncPacksCallback(a_2 service, PlayTaskSource source) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void onSyncPacks(Bundle reply) {
        service.d.release(source);
        source.setResult(null);
    }

    @Override
    public void onError(Bundle error) {
        service.d.release(source);
        int code = error.getInt("error_code");
        a_2.g.logError("onError(%d)", code);
        source.setException(new ApiException(new Status(code)));
    }
}
