// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): a binding on the service client.
package com.google.android.play.core.assetpacks;

import core.Lazy;

public final class ServiceClientHandler {
    public ServiceClientHandler(Lazy serviceClient) {
    }
}
