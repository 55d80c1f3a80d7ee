/*
 * Asks the update service for a package's update info; the answer comes back through the given
 * callback.
 */
package playcore;

import android.os.Bundle;
import android.os.RemoteException;

/** The Play Store update service's binder interface. */
public interface UpdateService {

    void requestUpdateInfo(String packageName, Bundle params, CallbackStub callback) throws RemoteException;
}
