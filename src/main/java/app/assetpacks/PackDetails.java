/*
 * Abstract read-only view of a pack's status, name and error message. The name and the message may
 * be null.
 */
package app.assetpacks;

import androidx.annotation.Nullable;

public abstract class PackDetails {

    @Nullable
    public abstract String getErrorMessage();

    public abstract int getStatus();

    @Nullable
    public abstract String getPackName();

    static {
        new PackDetailsValue(1, null, null);
    }
}
