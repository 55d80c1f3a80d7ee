/*
 * Builds a new PackListener on every get(), with no caching. The first provider is resolved at
 * once to AssetPackStorage. The second is passed through DoubleCheck.lazy, so it is not resolved
 * until the listener asks for it.
 */
package composition;

import com.google.android.play.core.assetpacks.AssetPackStorage;
import com.google.android.play.core.assetpacks.PackListener;
import core.DoubleCheck;
import core.Provider;

/**
 * Builds PackListener from the storage and, lazily, the service client (kind 2).
 */
public final class PairedFactory implements Provider {
    public final int kind;
    public final Provider first;
    public final Provider second;

    public PairedFactory(int kind, Provider first, Provider second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        // To share one listener across calls, wrap this factory in DoubleCheck.provider.
        return new PackListener((AssetPackStorage) first.get(), DoubleCheck.lazy(second));
    }
}
