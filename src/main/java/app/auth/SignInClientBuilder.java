/*
 * Api client builder whose buildClient never returns a client. Casting the options argument throws
 * ClassCastException for a non-null object of another type, and otherwise throw null raises
 * NullPointerException.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.ClientSettings;

public final class SignInClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings config, Object object, GoogleApiClient.ConnectionCallbacks clientCallbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        // validates the options type, then always fails
        SignInOptionsKey options = (SignInOptionsKey) object;
        throw null;
    }
}
