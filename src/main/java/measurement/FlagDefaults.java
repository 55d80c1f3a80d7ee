/*
 * Keeps the registered flags in a shared, mutable, unsynchronized static list.
 */
package measurement;

import java.util.ArrayList;
import java.util.List;

/** The registered measurement flags; reading it makes sure the flag defaults are set up. */
public final class FlagDefaults {

    public static final List all = new ArrayList();

    private FlagDefaults() {
    }
}
