/*
 * Holds one snapshot of update availability, a start/end time pair and four optional pending
 * intents, and chooses which intent launches an update flow for a given options object.
 * AppUpdateManagerImpl reads that choice and sets installRequested, so one snapshot launches a
 * flow at most once.
 */
package app.update;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

import com.google.android.play.core.install.model.AppUpdateType;

public final class AppUpdateInfo {

    /**
     * Set to true by AppUpdateManagerImpl.startUpdateFlowForResult just before it launches a flow;
     * later calls with the same object then return false.
     */
    public boolean installRequested = false;

    public final int updateAvailability;

    public final long updateStartTime;

    public final long updateEndTime;

    @Nullable public final PendingIntent immediatePendingIntent;
    @Nullable public final PendingIntent flexiblePendingIntent;
    /**
     * The two fallback intents are returned only when the options allow asset pack deletion and
     * the primary intent of that type is null.
     */
    @Nullable public final PendingIntent immediateFallbackIntent;
    @Nullable public final PendingIntent flexibleFallbackIntent;

    public AppUpdateInfo(
            int updateAvailability,
            long updateStartTime,
            long updateEndTime,
            @Nullable PendingIntent immediatePendingIntent,
            @Nullable PendingIntent flexiblePendingIntent,
            @Nullable PendingIntent immediateFallbackIntent,
            @Nullable PendingIntent flexibleFallbackIntent) {
        this.updateAvailability = updateAvailability;
        this.updateStartTime = updateStartTime;
        this.updateEndTime = updateEndTime;
        this.immediatePendingIntent = immediatePendingIntent;
        this.flexiblePendingIntent = flexiblePendingIntent;
        this.immediateFallbackIntent = immediateFallbackIntent;
        this.flexibleFallbackIntent = flexibleFallbackIntent;
    }

    /**
     * Returns the intent for the options' update type (FLEXIBLE or IMMEDIATE), or its fallback
     * intent when asset pack deletion is allowed and the start time is not after the end time.
     */
    @Nullable
    public PendingIntent getPendingIntent(AutoValue_AppUpdateOptions appUpdateOptions) {
        // FLEXIBLE uses the flexible intents and IMMEDIATE the immediate ones. Any other type
        // always yields null.
        if (appUpdateOptions.getUpdateType() == AppUpdateType.FLEXIBLE) {
            // A non-null primary intent wins regardless of the times. Example: FLEXIBLE, primary
            // null, deletion allowed, start 5, end 10 and a fallback set gives the fallback; with
            // start 10 and end 5 the result is null. The default options disallow deletion, so
            // they never reach a fallback.
            if (flexiblePendingIntent != null) {
                return flexiblePendingIntent;
            } else if (appUpdateOptions.allowAssetPackDeletion()
                    && updateStartTime <= updateEndTime
                    && flexibleFallbackIntent != null) {
                return flexibleFallbackIntent;
            }
        } else if (appUpdateOptions.getUpdateType() == AppUpdateType.IMMEDIATE) {
            if (immediatePendingIntent != null) {
                return immediatePendingIntent;
            } else if (appUpdateOptions.allowAssetPackDeletion()
                    && updateStartTime <= updateEndTime
                    && immediateFallbackIntent != null) {
                return immediateFallbackIntent;
            }
        }
        return null;
    }
}
