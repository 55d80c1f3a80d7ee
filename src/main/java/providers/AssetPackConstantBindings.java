/*
 * Provides two bindings with no inputs, each creating a new plain Object whenever it is used.
 */
package providers;

import core.Provider;

/**
 * Two constant bindings of the asset pack graph: SUPPLEMENTARY and AUXILIARY.
 */
public final class AssetPackConstantBindings {
    public static final Provider SUPPLEMENTARY = Object::new;
    public static final Provider AUXILIARY = Object::new;
}
