/*
 * Builds element objects for a list of files and an optimized directory, to be appended to dex
 * elements.
 */
package loader;

import java.io.File;
import java.util.ArrayList;

/** Makes the dex path elements of a class loader's path list for the given files. */
public interface DexPatcher {

    Object[] makePathElementsWithFile(Object pathList, ArrayList files, File optimizedDir, ArrayList suppressed);
}
