package app.auth;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.a_2;

public final class SignIn {

    public static final a_2<SignInOptions> API;
    public static final SignInApiBuilder clientBuilder;

    static {
        // Only this key and clientBuilder reach API. The other objects are created and discarded.
        a_2.f_2 clientKey = new a_2.f_2<>();
        new a_2.f_2<>();
        clientBuilder = new SignInApiBuilder();
        new SignInClientBuilder();
        new Scope(1, "profile");
        new Scope(1, "email");
        API = new a_2<>("SignIn.API", clientBuilder, clientKey);
    }
}
