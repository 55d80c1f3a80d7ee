package app.auth;

import callbacks.SignInCallbacks;

/**
 * Client operations added on top of the e_2 client type.
 */
public interface SignInClient extends com.google.android.gms.common.api.a_2.e_2 {
    public abstract void initialize(com.google.android.gms.common.internal.b_2 accessor, boolean flag);

    public abstract void connect();

    public abstract void signOut();

    public abstract void onResult(SignInCallbacks callbacks);
}
