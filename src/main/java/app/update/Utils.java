/*
 * Gathers unrelated static helpers and three interface roles in one class. The helpers cover
 * argument and index checks, string joining, and reflective lookup of the current Application with
 * a soft cache. The roles are a Gson object constructor for concurrent sorted maps, a measurement
 * flag supplier and a class loader path-element builder. The static fields hold shared state: the
 * INSTANCE singleton, two Symbol markers, an AppUpdateComponent slot and the cached Application.
 */
package app.update;

import android.app.Application;

import com.google.gson.internal.ObjectConstructor;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import measurement.FlagDefaults;
import measurement.FlagSupplier;
import kotlinx.coroutines.internal.Symbol;
import loader.PathElementsProvider;
import loader.ReflectionHelper;

public class Utils implements ObjectConstructor, FlagSupplier, PathElementsProvider {

    public static final Utils INSTANCE = new Utils();

    public static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");

    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");

    /**
     * Starts null, and nothing in this class assigns it.
     */
    public static AppUpdateComponent component;

    public static SoftReference cachedApplication;

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * toIndex equal to size is allowed as an exclusive end index; only a larger value throws.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * v1 must be as long as v2 or exactly one char longer, and chars alternate starting with v1.
     * Example: "ace" and "bd" give "abcde"; "ab" and "abc" throw.
     */
    public static String interleave(String v1, String v2) {
        int len = v1.length() - v2.length();
        if (len < 0 || len > 1) {
            throw new IllegalArgumentException("Invalid input received");
        } else {
            int length = v1.length() + v2.length();
            StringBuilder sb = new StringBuilder(length);

            for(int i = 0; i < v1.length(); ++i) {
                sb.append(v1.charAt(i));
                if (v2.length() > i) {
                    sb.append(v2.charAt(i));
                }
            }

            return sb.toString();
        }
    }

    /**
     * String.valueOf keeps a null value from failing the length count, and append writes it as
     * "null"; a null key still throws. Example: "k" and "v" give "k:v".
     */
    public static String formatPair(String key, String value) {
        int length = String.valueOf(value).length();
        return new StringBuilder(key.length() + 1 + length).append(key).append(":").append(value).toString();
    }

    public static String formatTriple(String key, String value1, String value2) {
        int length1 = String.valueOf(value1).length();
        int length2 = String.valueOf(value2).length();
        return new StringBuilder(key.length() + 2 + length1 + length2)
                .append(key).append(":").append(value1).append(":").append(value2).toString();
    }

    /**
     * Tries ActivityThread.currentApplication, then AppGlobals.getInitialApplication, both by
     * reflection. If both fail, a reference to null is cached; get() then returns null, so the
     * next call retries. A cleared soft reference also triggers a new lookup.
     */
    public static Application getApplication() {
        Application application = null;
        if (cachedApplication == null || cachedApplication.get() == null) {
            try {
                application = ((Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)
                );
            } catch (Exception e) {
                // falls back to AppGlobals below
            }

            if (application == null) {
                try {
                    application = ((Application) Class.forName("android.app.AppGlobals")
                        .getMethod("getInitialApplication").invoke(null)
                    );
                } catch (Exception e) {
                    // leaves the application unset; a later call tries again
                }
            }
            cachedApplication = new SoftReference<>(application);
        }
        return (Application) cachedApplication.get();
    }

    @Override
    public Object construct() {
        return new ConcurrentSkipListMap();
    }

    @Override
    public Object get() {
        // reads the defaults list so that FlagDefaults is initialised first
        List flags = FlagDefaults.all;
        return com.google.android.gms.internal.measurement.MeasurementFlags.INSTANCE.flags().E();
    }

    @Override
    public Object[] makePathElements(Object pathList, ArrayList files, ArrayList suppressed) {
        // Calls makePathElements(List, File, List) on pathList by reflection, passing null for the
        // File argument.
        return (Object[]) ReflectionHelper.invokeMethodWithThreeArgs(pathList, "makePathElements", List.class, files, File.class, null,
            List.class, suppressed);
    }
}
