/*
 * Provides one of two bindings, chosen by kind, from seven providers whose roles depend on that
 * kind. Every get() call pulls fresh values from the providers, so any caching is left to whatever
 * wraps this factory. Only second is wrapped in DoubleCheck.lazy, which defers its get() until the
 * Lazy is read, so that provider may still be unbound when this runs.
 */
package app.assetpacks;

import com.google.android.play.core.assetpacks.AssetPackData;
import com.google.android.play.core.assetpacks.AssetPackStorage;
import com.google.android.play.core.assetpacks.PackTaskExecutor;

import java.util.Arrays;

import common.AssetPackDependency;
import core.DoubleCheck;
import core.Provider;

/**
 * Kind 1 builds PackTaskExecutor. Kind 0 builds the session dependency of the service client. In
 * both, the second provider is a DelegateProvider and is passed lazily.
 */
public final class CompositeFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;
    public final Provider sixth;
    public final Provider seventh;
    public final int kind;

    public CompositeFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth,
            Provider sixth, Provider seventh, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Kind 1 casts the provider values to the PackTaskExecutor constructor's types, so a wrong
        // wiring fails on this line with ClassCastException.
        if (kind == 1) {
            return new PackTaskExecutor((AssetPackStorage) first.get(), DoubleCheck.lazy(second),
                    (AssetPackData) third.get(), fourth.get(), (ExtractionExecutor) fifth.get(),
                    (AssetPackDependency) sixth.get(), (ExtractionConfig) seventh.get());
        }
        // Every kind other than 1 falls through to this line, so kind 2, for example, also yields
        // this seven-element list, with the lazy second at index 1.
        return Arrays.asList(first.get(), DoubleCheck.lazy(second), third.get(), fourth.get(), fifth.get(),
                sixth.get(), seventh.get());
    }
}
