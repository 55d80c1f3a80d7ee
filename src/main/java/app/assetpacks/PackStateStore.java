/*
 * Gathers every dependency of the pack state into one immutable object built by
 * PackStateStoreFactory. Eight are resolved values. serviceClient and session are core.Lazy
 * handles, so their objects are only created when something calls get on them.
 */
package app.assetpacks;

import com.google.android.play.core.assetpacks.AssetPackData;
import com.google.android.play.core.assetpacks.AssetPackStorage;

import common.AssetPackDependency;
import core.Lazy;
import services.ContextService;

/**
 * Pack state of the asset pack graph. The service client and the session are held lazily, since
 * both are bound after this store's factory is created.
 */
public final class PackStateStore {
    public final AssetPackStorage storage;
    /**
     * The constructor only stores these two handles and never resolves them, which lets the store
     * exist before its client and session do.
     */
    public final Lazy serviceClient;
    public final Lazy session;
    public final ContextService contextService;
    public final AssetPackData packData;
    public final ExtractionExecutor executor;
    /**
     * supplementary and auxiliary are typed Object, so any value the graph supplies is accepted
     * without a type check.
     */
    public final Object supplementary;
    public final Object auxiliary;
    public final AssetPackDependency dependency;
    public final ExtractionConfig config;

    public PackStateStore(AssetPackStorage storage, Lazy serviceClient, Lazy session, ContextService contextService,
            AssetPackData packData, ExtractionExecutor executor, Object supplementary, Object auxiliary,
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
