/*
 * Stores the session id, module name and chunk count of a notifyModuleCompleted call only so that
 * the log line written on the service's reply can show them. Completion itself works as in the
 * other callbacks.
 */
package app.assetpacks;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import tasks.PlayTaskSource;

/**
 * Completes a notifyModuleCompleted task. The session, module and chunk count are logged with the reply.
 */
public final class ModuleCompletedCallback extends ServiceReplyCallback {
    public final int sessionId;
    public final String moduleName;
    public final int totalChunks;

    public ModuleCompletedCallback(AssetPackServiceClient service, PlayTaskSource source, int sessionId,
            String moduleName, int totalChunks) {
        super(service, source, service.connection);
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.totalChunks = totalChunks;
    }

    @Override
    public void onNotifyModuleCompleted(Bundle reply) {
        // Logs first; complete then releases the connection and sets a null result.
        AssetPackServiceClient.logger.logInfo("onNotifyModuleCompleted(session=%d, module=%s, chunks=%d)", sessionId,
                moduleName, totalChunks);
        complete(null);
    }
}
