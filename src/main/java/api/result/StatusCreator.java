/*
 * Rebuilds a Status from a safe-parcel stream. Fields 1 to 4 give the status code, message,
 * pending intent and connection result, and field 1000 gives a version code. Unknown ids are
 * skipped, so streams with extra fields still parse. After the loop the reader checks that it
 * stopped at the end offset, then picks a constructor.
 */
package api.result;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        String statusMessage = null;
        ConnectionResult connectionResult = null;
        // Fields absent from the stream keep these defaults: code 0, and a null message, intent
        // and connection result.
        int versionCode = 0;
        int status = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, the field id; 1000 still fits in
            // that range.
            switch ((char) header) {
                case 1 -> status = SafeParcelReader.readInt(parcel, header);
                case 2 -> statusMessage = SafeParcelReader.createString(parcel, header);
                case 3 -> pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                case 4 -> connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                case 1000 -> versionCode = SafeParcelReader.readInt(parcel, header);
                default -> SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The public constructors fix the version code at 1; with a connection result the intent
        // is the result's resolution.
        return connectionResult != null ? new Status(connectionResult, statusMessage, status) : new Status(status, statusMessage, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
