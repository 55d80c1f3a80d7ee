/*
 * Gives the executor and dependency as constructor references, so each use makes a new instance.
 */
package providers;

import app.assetpacks.ExtractionExecutor;
import common.AssetPackDependency;
import core.Provider;

/**
 * Bindings without inputs.
 */
public final class ConstantProviders {
    public static final Provider EXECUTOR = ExtractionExecutor::new;
    public static final Provider DEPENDENCY = AssetPackDependency::new;
}
