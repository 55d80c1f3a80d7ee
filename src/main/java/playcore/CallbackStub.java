/*
 * Receives the update service's calls over Binder and turns them into overridable callbacks, all
 * empty by default. Only transaction 2 is decoded here, into onRequestInfo. Any other code goes to
 * Binder's default handling.
 */
package playcore;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/** The update service's callback: transaction 2 is onRequestInfo. */
public abstract class CallbackStub extends Binder {

    public static final String DESCRIPTOR =
            "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback";

    public void onRequestInfo(Bundle reply) {
    }

    // Replies of the asset-module service (core.AssetPackServiceProxy); onError carries "error_code".

    public void onKeepAlive(Bundle reply) {
    }

    public void onNotifyChunkTransferred(Bundle reply) {
    }

    public void onNotifyModuleCompleted(Bundle reply) {
    }

    public void onNotifySessionFailed(Bundle reply) {
    }

    public void onGetChunkFileDescriptor(Bundle reply) {
    }

    public void onSyncPacks(Bundle reply) {
    }

    public void onCancelDownloads(Bundle reply) {
    }

    public void onError(Bundle error) {
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        // Checks that the caller wrote the same interface descriptor before any argument is read;
        // a mismatch throws SecurityException.
        data.enforceInterface(DESCRIPTOR);
        // A leading int tells whether a Bundle follows; 0 means none, so onRequestInfo can receive
        // null.
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        onRequestInfo(bundle);
        // true tells Binder the transaction was handled.
        return true;
    }
}
