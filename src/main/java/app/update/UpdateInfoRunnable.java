/*
 * Runs one remote call on a service connection and routes its outcome to a PlayTaskSource. execute
 * picks the call from kind. The remote callback completes the source on success, and a
 * RemoteException is logged and turned into a failed task instead of propagating.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import app.assetpacks.CancelDownloadsCallback;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import java.util.ArrayList;
import java.util.List;

import core.AssetPackServiceProxy;
import core.RemoteTask;
import playcore.UpdateService;
import tasks.PlayTaskSource;

/**
 * Kind 0 requests update info through an UpdateServiceClient owner. Any other kind cancels
 * downloads on an AssetPackServiceClient owner.
 */
public final class UpdateInfoRunnable extends RemoteTask {
    public final int kind;

    public final Object owner;

    /**
     * Holds the package name String for kind 0 and a List of module names for other kinds; the
     * casts in execute depend on this.
     */
    public final Object argument;

    public final PlayTaskSource completionSource;

    /**
     * completionTarget goes to RemoteTask while completionSource is kept for the callbacks;
     * AppUpdateManagerImpl passes one object for both.
     */
    public UpdateInfoRunnable(Object owner, PlayTaskSource completionTarget, Object argument,
            PlayTaskSource completionSource, int kind) {
        super(completionTarget);
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.completionSource = completionSource;
    }

    @Override
    public final void execute()
    {
        switch (this.kind) {
            case 0:
                try {
                    // The request carries the client's own package name, parameters built from the
                    // argument, and an InstallRequestCallback that completes the source.
                    UpdateServiceClient manager = (UpdateServiceClient) this.owner;
                    ((UpdateService) manager.connection.service).requestUpdateInfo(manager.packageName,
                        UpdateServiceClient.requestParams(manager, (String) argument),
                        new InstallRequestCallback(manager, completionSource, (String) argument));

                } catch (RemoteException e) {
                    UpdateServiceClient.logger.logException("requestUpdateInfo(%s)", new Object[]{argument}, e);
                    // Wrapping in RuntimeException fails the task rather than throwing out of
                    // execute.
                    completionSource.setException(new RuntimeException(e));
                }
                return;
            default:
                // Each module name becomes its own Bundle under "module_name"; for example, ["a",
                // "b"] gives two bundles, and an empty list sends an empty bundle list.
                List<String> list = (List<String>) this.argument;
                ArrayList<Bundle> moduleBundles = new ArrayList<>(list.size());

                for (String moduleName: list) {
                    Bundle bundle = new Bundle();
                    bundle.putString("module_name", moduleName);
                    moduleBundles.add(bundle);
                }

                try {
                    AssetPackServiceProxy service = (AssetPackServiceProxy)
                        (((AssetPackServiceClient) this.owner).connection.service);

                    service.cancelDownloads(((AssetPackServiceClient) this.owner).packageName, moduleBundles,
                            AssetPackServiceClient.versions(),
                            new CancelDownloadsCallback((AssetPackServiceClient) this.owner, completionSource));

                } catch (RemoteException e) {
                    // As for kind 0, the failure is logged and fails the task.
                    AssetPackServiceClient.logger.logException("cancelDownloads(%s)", new Object[]{this.argument}, e);
                    completionSource.setException(new RuntimeException(e));
                }
                return;
        }
    }
}
