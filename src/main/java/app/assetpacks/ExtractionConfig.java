/*
 * Holds the storage, the app version provider and the pack dependency that the extraction side of
 * the asset pack graph receives together. It only keeps the references it is given.
 */
package app.assetpacks;

import com.google.android.play.core.assetpacks.AssetPackStorage;

import common.AssetPackDependency;

public final class ExtractionConfig {
    public final AssetPackStorage storage;
    public final AppVersionProvider versionProvider;
    public final AssetPackDependency dependency;

    public ExtractionConfig(AssetPackStorage storage, AppVersionProvider versionProvider,
            AssetPackDependency dependency) {
        this.storage = storage;
        this.versionProvider = versionProvider;
        this.dependency = dependency;
    }
}
