/*
 * Checks the SignIn API object: its name from zad, the shared builder from zaa, and a client built
 * by that builder that needs sign-in and has not connected. Also checks SignInOptions equality,
 * and that SignInOptionsKey and a raw SignInClientBuilder throw NullPointerException.
 */
package app.auth;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignInTest {

    @Test
    public void apiIsNamedAndBuildsTheSignInClient() {
        assertEquals("SignIn.API", SignIn.API.zad());
        assertSame(SignIn.clientBuilder, SignIn.API.zaa());
        // The client is built from minimal ClientSettings and no-op callbacks; only its state is
        // checked, and it is never connected.
        SignInClientImpl client = SignIn.clientBuilder.buildClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(),
                new ClientSettings(null, Set.of(), Map.of(), 0, null, "p", "p", null), SignInOptions.DEFAULT, new GoogleApiClient.ConnectionCallbacks() {
                    public void onConnected(Bundle hint) {}
                    public void onConnectionSuspended(int cause) {}
                }, result -> {});
        assertTrue(client.requiresSignIn());
        assertFalse(client.isConnected());
    }

    @Test
    public void optionsAreAllEqualWhileTheKeyAndInternalBuilderThrow() {
        // Every SignInOptions equals DEFAULT and has the same hashCode, so the options carry no
        // distinguishing state.
        assertEquals(SignInOptions.DEFAULT, new SignInOptions());
        assertEquals(SignInOptions.DEFAULT.hashCode(), new SignInOptions().hashCode());
        assertNotEquals(SignInOptions.DEFAULT, new SignInOptionsKey());
        // hashCode on a fresh key throws NullPointerException, and the builder fails the same way
        // when given a key as options.
        assertThrows(NullPointerException.class, () -> new SignInOptionsKey().hashCode());
        assertThrows(NullPointerException.class, () -> new SignInClientBuilder().buildClient(null, null, null, new SignInOptionsKey(), null, null));
    }
}
