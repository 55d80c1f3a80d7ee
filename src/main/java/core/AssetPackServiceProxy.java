/*
 * Declares the binder calls made to the asset-module service. Each call passes the calling package
 * name and a CallbackStub through which the service answers. Any call can throw RemoteException
 * when the binder fails. Most calls also carry a params Bundle and a versions Bundle. keepAlive
 * and cancelDownloads have no params Bundle, and syncPacks takes a raw Map of pack states instead
 * of Bundles.
 */
package core;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

import playcore.CallbackStub;

/** The asset-module service's binder interface. */
public interface AssetPackServiceProxy {

    void keepAlive(String packageName, Bundle versions, CallbackStub callback) throws RemoteException;

    void notifyChunkTransferred(String packageName, Bundle params, Bundle versions, CallbackStub callback)
            throws RemoteException;

    void notifyModuleCompleted(String packageName, Bundle params, Bundle versions, CallbackStub callback)
            throws RemoteException;

    void notifySessionFailed(String packageName, Bundle params, Bundle versions, CallbackStub callback)
            throws RemoteException;

    void getChunkFileDescriptor(String packageName, Bundle params, Bundle versions, CallbackStub callback)
            throws RemoteException;

    void syncPacks(String packageName, Map packStates, CallbackStub callback) throws RemoteException;

    void cancelDownloads(String packageName, List<Bundle> modules, Bundle versions, CallbackStub callback)
            throws RemoteException;
}
