package common;

/**
 * Shared dependency of the asset pack configuration and the manager's pack settings.
 */
public final class AssetPackDependency {
}
