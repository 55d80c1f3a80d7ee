/*
 * Keeps one AppSet ID client, fixed at construction, so the same client serves a repeated request.
 */
package support;

import com.google.android.gms.appset.AppSetIdClient;

/** Holds the AppSet ID client that a failed request asks again. */
public final class AppSetClientHolder {

    public final AppSetIdClient client;

    public AppSetClientHolder(AppSetIdClient client) {
        this.client = client;
    }
}
