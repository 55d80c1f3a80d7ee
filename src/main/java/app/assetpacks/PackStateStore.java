package app.assetpacks;

import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.j_2;

import common.AssetPackDependency;
import core.Lazy;
import services.ContextService;

/**
 * Pack state of the asset pack graph. The service client and the session are held lazily, since
 * both are bound after this store's factory is created.
 */
public final class PackStateStore {
    public final c_2 storage;
    public final Lazy serviceClient;
    public final Lazy session;
    public final ContextService contextService;
    public final j_2 packData;
    public final ExtractionExecutor executor;
    public final Object supplementary;
    public final Object auxiliary;
    public final AssetPackDependency dependency;
    public final ExtractionConfig config;

    public PackStateStore(c_2 storage, Lazy serviceClient, Lazy session, ContextService contextService,
            j_2 packData, ExtractionExecutor executor, Object supplementary, Object auxiliary,
            AssetPackDependency dependency, ExtractionConfig config) {
        this.storage = storage;
        this.serviceClient = serviceClient;
        this.session = session;
        this.contextService = contextService;
        this.packData = packData;
        this.executor = executor;
        this.supplementary = supplementary;
        this.auxiliary = auxiliary;
        this.dependency = dependency;
        this.config = config;
    }
}
