package app.oblanex;

import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.play.core.assetpacks.a_2;

import playcore.CallbackStub;
import tasks.PlayTaskSource;

/**
 * Completes a keepAlive task with whether the service still has an active session.
 */
public final class KeepAliveCallback extends CallbackStub {
    public final a_2 service;
    public final PlayTaskSource source;

    public KeepAliveCallback(a_2 service, PlayTaskSource source) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void onKeepAlive(Bundle reply) {
        service.e.release(source);
        source.setResult(reply.getBoolean("keep_alive"));
    }

    @Override
    public void onError(Bundle error) {
        service.e.release(source);
        int code = error.getInt("error_code");
        a_2.g.logError("onError(%d)", code);
        source.setException(new ApiException(new Status(code)));
    }
}
