/*
 * When the class loads, it builds the API descriptor named "SignIn.API" from a SignInApiBuilder
 * and a new client key; the other objects constructed there are not kept.
 */
package app.auth;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Api;

public final class SignIn {

    public static final Api<SignInOptions> API;
    public static final SignInApiBuilder clientBuilder;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        new Api.ClientKey<>();
        clientBuilder = new SignInApiBuilder();
        new SignInClientBuilder();
        new Scope("profile");
        new Scope("email");
        API = new Api<>("SignIn.API", clientBuilder, clientKey);
    }
}
