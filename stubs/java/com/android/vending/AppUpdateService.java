// Stand-in for the Play Store's in-app update service (com.android.vending), bound with BIND_UPDATE_SERVICE.
package com.android.vending;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.install.model.InstallErrorCode;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Answers requestUpdateInfo (transaction 2) through the caller's callback (its transaction 2)
 * from its own state: by default no update is available.
 */
public class AppUpdateService extends Service {

    /** The availability that requestUpdateInfo answers. */
    public static int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;

    /** The intent that starts an immediate update, sent when an update is available. */
    public static PendingIntent immediateUpdateIntent;

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != 2) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
                // The package name is read and dropped, so every caller gets the same static
                // availability, whereas the Play Store answers for the named package.
                data.readString();
                if (data.readInt() != 0) {
                    Bundle.CREATOR.createFromParcel(data);
                }
                IBinder callback = data.readStrongBinder();
                Bundle answer = new Bundle();
                answer.putInt("error.code", InstallErrorCode.NO_ERROR);
                answer.putInt("update.availability", updateAvailability);
                if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
                    answer.putParcelable("blocking.intent", immediateUpdateIntent);
                }
                Parcel out = Parcel.obtain();
                try {
                    out.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
                    out.writeInt(1);
                    answer.writeToParcel(out, 0);
                    callback.transact(2, out, null, IBinder.FLAG_ONEWAY);
                } finally {
                    out.recycle();
                }
                return true;
            }
        };
    }
}
