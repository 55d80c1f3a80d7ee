package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import common.ClientConfig;

public final class SignInClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 a(Context context, Looper looper, ClientConfig config, Object object, GoogleApiClient.b_2 clientCallbacks, GoogleApiClient.c_2 failureListener) {
        // validates the options type, then always fails
        SignInOptionsKey options = (SignInOptionsKey) object;
        // throw null raises NullPointerException. A null options object passes the cast and still
        // ends here.
        throw null;
    }
}
