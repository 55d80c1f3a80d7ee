/*
 * Writes a SafeParcel-encoded account by hand, field by field, and checks that
 * GoogleSignInAccountCreator reads the fields back into a GoogleSignInAccount. A second test edits
 * the header so its recorded size disagrees with the data, and expects a ParseException.
 */
package app.signin;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoogleSignInAccountCreatorTest {

    /**
     * Field 1 holds the int 3, fields 2 to 5 hold the four strings, and field 6 holds the photo
     * Uri. Fields 7, 11 and 12 hold the server auth code and the two names, and field 10 holds the
     * scope list. Fields 8 and 9 are written so the reader must step over them, but they are not
     * checked.
     */
    private static Parcel account() {
        Parcel p = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeInt(p, 1, 3);
        String[] s = {"id1", "tok", "a@b.c", "Ann Lee"};
        // Field f takes s[f - 2], so ids 2 to 5 map to array slots 0 to 3.
        for (int f = 2; f <= 5; f++) SafeParcelWriter.writeString(p, f, s[f - 2], false);
        SafeParcelWriter.writeParcelable(p, 6, Uri.parse("http://p/1.png"), 0, false);
        SafeParcelWriter.writeString(p, 7, "code", false);
        SafeParcelWriter.writeLong(p, 8, 99L);
        SafeParcelWriter.writeString(p, 9, "obf", false);
        SafeParcelWriter.writeTypedList(p, 10, Arrays.asList(new Scope("email")), false);
        SafeParcelWriter.writeString(p, 11, "Ann", false);
        SafeParcelWriter.writeString(p, 12, "Lee", false);
        // finishObjectHeader fills in the object size once every field has been written.
        SafeParcelWriter.finishObjectHeader(p, start);
        // The parcel is rewound so the creator starts reading at the header.
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void readsAllFieldsIntoAnAccount() {
        GoogleSignInAccount a = (GoogleSignInAccount) new GoogleSignInAccountCreator().createFromParcel(account());
        assertEquals(Arrays.asList("id1", "tok", "a@b.c", "Ann Lee", "code", "Ann", "Lee"), Arrays.asList(a.getId(),
                a.getIdToken(), a.getEmail(), a.getDisplayName(), a.getServerAuthCode(), a.getGivenName(), a.getFamilyName()));
        assertEquals(Uri.parse("http://p/1.png"), a.getPhotoUrl());
        assertEquals(new HashSet<>(Arrays.asList(new Scope("email"))), a.getGrantedScopes());
    }

    @Test
    public void parcelEndingElsewhereThanItsHeaderSaysFails() {
        Parcel p = account();
        // The int at offset 4 is the size that finishObjectHeader filled in. Shrinking it by 4
        // makes the header claim the object ends before its last bytes, so the reader's end check
        // fails.
        p.setDataPosition(4);
        int size = p.readInt();
        p.setDataPosition(4);
        p.writeInt(size - 4);
        p.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> new GoogleSignInAccountCreator().createFromParcel(p));
    }
}
