package app.assetpacks;

import com.google.android.play.core.assetpacks.c_2;

import common.AssetPackDependency;

public final class ExtractionConfig {
    public final c_2 storage;
    public final AppVersionProvider versionProvider;
    public final AssetPackDependency dependency;

    public ExtractionConfig(c_2 storage, AppVersionProvider versionProvider, AssetPackDependency dependency) {
        this.storage = storage;
        this.versionProvider = versionProvider;
        this.dependency = dependency;
    }
}
