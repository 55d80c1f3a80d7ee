/*
 * Builds a fresh ExtractionConfig on every get() from whatever the three providers return at that
 * moment, casting them to AssetPackStorage, AppVersionProvider and AssetPackDependency.
 */
package assembly;

import app.assetpacks.AppVersionProvider;
import app.assetpacks.ExtractionConfig;
import com.google.android.play.core.assetpacks.AssetPackStorage;
import common.AssetPackDependency;
import core.Provider;

public final class ExtractionConfigFactory implements Provider {
    public final Provider storageProvider;
    public final Provider versionProvider;
    public final Provider dependencyProvider;

    public ExtractionConfigFactory(Provider storage, Provider version, Provider dependency) {
        this.storageProvider = storage;
        this.versionProvider = version;
        this.dependencyProvider = dependency;
    }

    @Override
    public Object get() {
        // A provider that yields an object of another type fails here with ClassCastException, not
        // when this factory is constructed.
        return new ExtractionConfig((AssetPackStorage) storageProvider.get(),
                (AppVersionProvider) versionProvider.get(), (AssetPackDependency) dependencyProvider.get());
    }
}
