/*
 * Abstract view of one slice's transfer: session id, status, bytes downloaded and total, plus a
 * nullable slice name.
 */
package app.assetpacks;

import androidx.annotation.Nullable;

public abstract class SliceMetadata {
    public abstract int getSessionId();

    public abstract int getStatus();

    public abstract long getBytesDownloaded();

    public abstract long getTotalBytes();

    @Nullable
    public abstract String getSliceName();

}
