package app.auth;

import com.google.android.gms.signin.internal.zae;

/**
 * Client operations added on top of the Api.Client type.
 */
public interface SignInClient extends com.google.android.gms.common.api.Api.Client {
    public abstract void initialize(com.google.android.gms.common.internal.IAccountAccessor accessor, boolean flag);

    public abstract void connect();

    public abstract void signOut();

    public abstract void onResult(zae callbacks);
}
