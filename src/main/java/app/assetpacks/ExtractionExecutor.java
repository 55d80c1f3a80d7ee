package app.assetpacks;

/**
 * The executor binding of the asset pack graph.
 */
public final class ExtractionExecutor {
}
