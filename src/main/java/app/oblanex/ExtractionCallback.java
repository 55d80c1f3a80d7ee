package app.oblanex;

import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.play.core.assetpacks.a_2;

import playcore.CallbackStub;
import tasks.PlayTaskSource;

/**
 * Completes a getChunkFileDescriptor task (kind 0) or a notifySessionFailed task (kind 1).
 */
public final class ExtractionCallback extends CallbackStub {
    public final a_2 service;
    public final PlayTaskSource source;
    /**
     * 0 answers getChunkFileDescriptor with the chunk's file descriptor, 1 answers notifySessionFailed.
     */
    public final int kind;

    public ExtractionCallback(a_2 service, PlayTaskSource source, int kind) {
        this.service = service;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onGetChunkFileDescriptor(Bundle reply) {
        service.d.release(source);
        source.setResult(kind == 0 ? reply.getParcelable("chunk_file_descriptor") : null);
    }

    @Override
    public void onNotifySessionFailed(Bundle reply) {
        onGetChunkFileDescriptor(reply);
    }

    @Override
    public void onError(Bundle error) {
        service.d.release(source);
        int code = error.getInt("error_code");
        a_2.g.logError("onError(%d)", code);
        source.setException(new ApiException(new Status(code)));
    }
}
