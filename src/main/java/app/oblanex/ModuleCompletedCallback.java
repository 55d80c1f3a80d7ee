package app.oblanex;

import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.play.core.assetpacks.a_2;

import playcore.CallbackStub;
import tasks.PlayTaskSource;

/**
 * Completes a notifyModuleCompleted task. The session, module and chunk count are logged with the reply.
 */
public final class ModuleCompletedCallback extends CallbackStub {
    public final a_2 service;
    public final PlayTaskSource source;
    public final int sessionId;
    public final String moduleName;
    public final int totalChunks;

    public ModuleCompletedCallback(a_2 service, PlayTaskSource source, int sessionId, String moduleName, int totalChunks) {
        this.service = service;
        this.source = source;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.totalChunks = totalChunks;
    }

    @Override
    public void onNotifyModuleCompleted(Bundle reply) {
        service.d.release(source);
        a_2.g.logInfo("onNotifyModuleCompleted(session=%d, module=%s, chunks=%d)", sessionId, moduleName, totalChunks);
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
