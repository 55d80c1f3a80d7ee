/*
 * Options type whose equals and hashCode both throw NullPointerException on every call;
 * SignInClientBuilder casts its options to this type.
 */
package app.auth;

import androidx.annotation.Nullable;

public final class SignInOptionsKey
        implements com.google.android.gms.common.api.Api.ApiOptions.HasOptions {

    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
