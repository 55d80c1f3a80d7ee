package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int start = parcel.dataPosition();
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field1 = 0;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        Uri uri = null;
        String field7 = null;
        String field9 = null;
        ArrayList<Scope> scopeList = null;
        String field11 = null;
        String field12 = null;
        long field8 = 0L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char)header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case '\f': {
                    field12 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\u000b': {
                    field11 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\n': {
                    int size = SafeParcelReader.readSize(parcel, header);
                    int dataPosition = parcel.dataPosition();
                    if (size == 0) {
                        scopeList = null;
                    } else {
                        scopeList = parcel.createTypedArrayList(Scope.CREATOR);
                        parcel.setDataPosition(dataPosition + size);
                    }
                    break;
                }
                case '\t': {
                    field9 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\b': {
                    field8 = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case '\u0007': {
                    field7 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\u0006': {
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                }
                case '\u0005': {
                    field5 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\u0004': {
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\u0003': {
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\u0002': {
                    field2 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\u0001':
                    field1 = SafeParcelReader.readInt(parcel, header);
            } 
        } 
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The 12-field constructor is package-private in the library: its own creator, which reads
        // the same fields, builds the account from the same bytes.
        parcel.setDataPosition(start);
        return GoogleSignInAccount.CREATOR.createFromParcel(parcel);
    }

    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
