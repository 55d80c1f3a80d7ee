package app.oblanex;

import com.google.android.play.core.assetpacks.a_2;

import playcore.CallbackStub;
import tasks.PlayTaskSource;

/** Callback of a cancelDownloads call. */
public final class CancelDownloadsCallback extends CallbackStub {

    public final a_2 service;
    public final PlayTaskSource completionSource;

    public CancelDownloadsCallback(a_2 service, PlayTaskSource completionSource) {
        this.service = service;
        this.completionSource = completionSource;
    }
}
