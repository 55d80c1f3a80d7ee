package app.update;

import androidx.annotation.NonNull;

import com.google.android.play.core.install.model.AppUpdateType;

/** Options that select the kind of update flow. */
public abstract class AppUpdateOptions {

    public abstract int getUpdateType();

    public abstract boolean allowAssetPackDeletion();

    /** Builds the default options: the IMMEDIATE update type without asset pack deletion. */
    @NonNull
    public static AutoValue_AppUpdateOptions defaultOptions() {
        // Both property bits are always set here, so the check below never throws.
        byte setProperties = 1 | 2;
        // Bit 1 marks the update type as set and bit 2 the deletion flag, so 3 means both are set.
        if (setProperties != 3) {
            StringBuilder missing = new StringBuilder();
            if ((setProperties & 1) == 0) {
                missing.append(" appUpdateType");
            }
            if ((setProperties & 2) == 0) {
                missing.append(" allowAssetPackDeletion");
            }
            throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
        }
        return new AutoValue_AppUpdateOptions(AppUpdateType.IMMEDIATE, false);
    }
}
