/*
 * Sign-in options value whose equals treats any two SignInOptions instances as equal, because
 * every comparison it makes is between two null literals. Its hashCode hashes a fixed array, so
 * all instances share one hash and stay consistent with equals. DEFAULT is a shared instance.
 */
package app.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class SignInOptions
        implements com.google.android.gms.common.api.Api.ApiOptions.HasOptions {

    @NonNull
    public static final SignInOptions DEFAULT = new SignInOptions();

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        ((SignInOptions) obj).getClass();
        return (Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null));
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(false), Boolean.valueOf(false), null, false, false, null, null, null, null});
    }
}
