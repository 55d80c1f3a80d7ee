// Stand-in for the Play services advertising-id service (absent on the test host): answers transaction 1 with the id, 2 with the limit flag.
package app.analytics;

import android.os.Binder;
import android.os.Parcel;

public final class AdIdServiceStandIn extends Binder {

    private final String id;

    public AdIdServiceStandIn(String id) {
        this.id = id;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        reply.writeNoException();
        if (code == 1) {
            reply.writeString(id);
        } else {
            // Every code other than 1 gets 0 here, so ad tracking never reads as limited, whatever
            // the device setting.
            reply.writeInt(0);
        }
        return true;
    }
}
