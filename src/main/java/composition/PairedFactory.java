package composition;

import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.n_2;
import core.DoubleCheck;
import core.Provider;

/**
 * Builds n_2 from the storage and, lazily, the service client (kind 2).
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
        return new n_2((c_2) first.get(), DoubleCheck.lazy(second));
    }
}
