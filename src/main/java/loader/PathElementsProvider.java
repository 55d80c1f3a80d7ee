/*
 * Builds path-list element objects for files; ClassLoaderUtils.addDexPaths uses it for new
 * native-library directories.
 */
package loader;

import java.util.ArrayList;

/** Makes the path elements of a class loader's path list for the given files. */
public interface PathElementsProvider {

    Object[] makePathElements(Object pathList, ArrayList files, ArrayList suppressed);
}
