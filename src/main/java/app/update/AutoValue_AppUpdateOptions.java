/*
 * Holds an immutable update type and asset-pack-deletion flag, with value-based equality, hashing
 * and a readable string form.
 */
package app.update;

public final class AutoValue_AppUpdateOptions extends AppUpdateOptions {

    public final int updateType;
    public final boolean allowAssetPackDeletionFlag;

    public AutoValue_AppUpdateOptions(
            int updateType,
            boolean allowAssetPackDeletion) {
        this.updateType = updateType;
        this.allowAssetPackDeletionFlag = allowAssetPackDeletion;
    }

    @Override
    public boolean allowAssetPackDeletion() {
        return allowAssetPackDeletionFlag;
    }

    @Override
    public int getUpdateType() {
        return updateType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality compares through the getters, so any AppUpdateOptions subclass with the same
        // two values counts as equal.
        if (o instanceof AppUpdateOptions) {
            AppUpdateOptions that = (AppUpdateOptions) o;
            return (this.updateType == that.getUpdateType())
                    && (this.allowAssetPackDeletionFlag == that.allowAssetPackDeletion());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is ((1 * 1000003) ^ updateType) * 1000003 ^ (1231 for true, 1237 for false),
        // with int overflow wrapping silently; equal options always hash alike.
        int hash = 1;
        hash *= 1000003;
        hash ^= this.updateType;
        hash *= 1000003;
        hash ^= this.allowAssetPackDeletionFlag ? 1231 : 1237;
        return hash;
    }

    @Override
    public String toString() {
        return "AppUpdateOptions{"
                + "appUpdateType=" + updateType + ", "
                + "allowAssetPackDeletion=" + allowAssetPackDeletionFlag
                + "}";
    }
}
