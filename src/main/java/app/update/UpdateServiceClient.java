/*
 * Talks to the Play Store's in-app update service and converts between its Bundle protocol and the
 * app's types. The constructor resolves the bind intent once; if a service answers, it builds a
 * ServiceConnector whose binder adapter sends each call as a one-way transaction. The static
 * helpers build the request Bundle for a package and turn a reply Bundle into AppUpdateInfo.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.io.File;

import app.assetpacks.AppVersionProvider;
import playcore.PlayLogger;
import playcore.ServiceConnector;
import playcore.UpdateService;

/**
 * Client of the Play Store's in-app update service. connection is null when no service answers the
 * bind intent.
 */
public final class UpdateServiceClient {

    public static final PlayLogger logger = new PlayLogger("AppUpdateService");

    public static final String BIND_ACTION = "com.google.android.play.core.install.BIND_UPDATE_SERVICE";

    public static final String DESCRIPTOR = "com.google.android.play.core.appupdate.protocol.IAppUpdateService";

    public final ServiceConnector connection;
    public final String packageName;
    public final Context context;
    public final StorageUtils storage;

    public UpdateServiceClient(Context context, StorageUtils storage) {
        this.context = context;
        this.storage = storage;
        this.packageName = context.getPackageName();
        Intent intent = new Intent(BIND_ACTION);
        ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
        // The intent is pinned to the resolved service's package and class, so the bind goes to
        // that component only.
        this.connection = service == null ? null : new ServiceConnector(context,
                intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name), logger,
                binder -> (UpdateService) (name, params, callback) -> {
                    Parcel data = Parcel.obtain();
                    try {
                        // Fields go out in a fixed order: token, method name, an int, the params
                        // Bundle, then the callback binder; the receiving side reads them back in
                        // that same order.
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(name);
                        data.writeInt(1);
                        params.writeToParcel(data, 0);
                        data.writeStrongBinder(callback);
                        // FLAG_ONEWAY makes transact return without waiting, and no reply parcel
                        // is passed; answers arrive later through the callback binder.
                        binder.transact(2, data, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        // Recycled in finally, so the parcel goes back to the pool even when
                        // transact throws.
                        data.recycle();
                    }
                });
    }

    static Bundle requestParams(UpdateServiceClient client, String packageName) {
        Bundle params = new Bundle();
        // The same value is written under both key spellings.
        params.putInt("playcore.version.code", 11004);
        params.putInt("playcore_version_code", 11004);
        params.putString("package.name", packageName);
        int versionCode = new AppVersionProvider(client.context).getVersionCode();
        // A version code of -1 leaves app.version.code out of the bundle.
        if (versionCode != -1) params.putInt("app.version.code", versionCode);
        return params;
    }

    static AppUpdateInfo toUpdateInfo(UpdateServiceClient client, Bundle reply) {
        // The third AppUpdateInfo value is the current size of the app's assetpacks directory
        // under its files dir, measured again on each call.
        File assetPacks = new File(client.storage.appContext.getFilesDir(), "assetpacks");
        // Missing reply keys read as 0 for the numbers and as null for the four intents.
        return new AppUpdateInfo(reply.getInt("update.availability"), reply.getLong("additional.size.required"),
                StorageUtils.getDirectorySize(assetPacks), reply.getParcelable("blocking.intent"),
                reply.getParcelable("nonblocking.intent"), reply.getParcelable("blocking.destructive.intent"),
                reply.getParcelable("nonblocking.destructive.intent"));
    }
}
