/*
 * Checks ScopeCreator and StatusCreator by writing objects to a Parcel and reading them back,
 * including a Status that carries a PendingIntent, and checks that a cut-short parcel is refused.
 */
package api.result;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreatorsTest {

    private static Object roundTrip(Parcelable written, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        // Rewinds to the start; reading from the write position would find no data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void scopeAndStatusComeBackFromTheirParcels() {
        Scope scope = new Scope("https://www.googleapis.com/auth/games");
        assertEquals(scope, roundTrip(scope, new ScopeCreator()));
        Status plain = new Status(16, "canceled", null);
        assertEquals(plain, roundTrip(plain, new StatusCreator()));
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android levels.
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
        Status resolvable = new Status(new ConnectionResult(4, intent), "sign in", 4);
        Status read = (Status) roundTrip(resolvable, new StatusCreator());
        assertEquals(resolvable, read);
        // The resolution must survive the parcel too, read back through getResolution.
        assertEquals(intent, read.getResolution());
        // newArray only sizes the array: 3 in gives length 3.
        assertEquals(3, new StatusCreator().newArray(3).length);
    }

    @Test(expected = SafeParcelReader.ParseException.class)
    public void parcelThatEndsEarlyIsRejected() {
        Parcel parcel = Parcel.obtain();
        new Status(8, "internal error", null).writeToParcel(parcel, 0);
        // Drops the last 8 bytes, so the written object claims more data than the parcel holds.
        parcel.setDataSize(parcel.dataSize() - 8);
        parcel.setDataPosition(0);
        new StatusCreator().createFromParcel(parcel);
    }
}
