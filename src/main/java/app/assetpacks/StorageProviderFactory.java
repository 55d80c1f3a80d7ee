/*
 * Picks one of two bindings by kind from two providers and reads both providers on every get()
 * call.
 */
package app.assetpacks;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackStorage;

import java.util.Arrays;

import core.Provider;

/**
 * Kind 0 builds the asset pack storage from the context and the version provider. Kind 1 pairs the
 * pack state store with the context.
 */
public final class StorageProviderFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public StorageProviderFactory(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Kind 0 casts first to Context and second to AppVersionProvider. Every other kind, for
        // example 1 or 2, returns the two raw values as a two-element list.
        if (kind == 0) {
            return new AssetPackStorage((Context) first.get(), (AppVersionProvider) second.get());
        }
        return Arrays.asList(first.get(), second.get());
    }
}
