/*
 * Abstract snapshot pairing a map of asset pack states, keyed by string, with a timestamp.
 */
package app.assetpacks;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Map;

public abstract class PackStatesSnapshot {
    public abstract Map<String, AssetPackState> getPackStates();

    public abstract long getTimestamp();
}
