/*
 * Base class for the asset pack reply callbacks. Each subclass overrides the one CallbackStub
 * handler for its call and passes the result to complete, while onError is shared by all of them.
 * Both paths release the connector given at construction before they settle the task.
 */
package app.assetpacks;

import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import playcore.CallbackStub;
import playcore.ServiceConnector;
import tasks.PlayTaskSource;

/**
 * Releases the connection on the service's reply and completes the call's task with the reply's
 * result, or fails it with the service's error code.
 */
public abstract class ServiceReplyCallback extends CallbackStub {
    public final PlayTaskSource source;
    public final ServiceConnector connection;

    protected ServiceReplyCallback(AssetPackServiceClient service, PlayTaskSource source, ServiceConnector connection) {
        this.source = source;
        this.connection = connection;
    }

    /**
     * Passing null, as most subclasses do, completes the task with a null result instead of
     * leaving it pending.
     */
    protected void complete(Object result) {
        connection.release(source);
        source.setResult(result);
    }

    @Override
    public void onError(Bundle error) {
        connection.release(source);
        // A bundle without error_code reads as 0, and the task still fails, with a Status of code
        // 0.
        int code = error.getInt("error_code");
        AssetPackServiceClient.logger.logError("onError(%d)", code);
        source.setException(new ApiException(new Status(code)));
    }
}
