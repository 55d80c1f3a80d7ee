/*
 * Declares two path-list edits: appending one dex file with its optimized directory, and adding a
 * set of native-library directories.
 */
package loader;

import java.io.File;
import java.util.HashSet;

/** Adds a dex file or native-library directories to a class loader's path list. */
public interface ClassLoaderPatch {

    boolean patchPathList(ClassLoader classLoader, File dexFile, File optimizedDir, boolean verified);

    void injectDexPaths(ClassLoader classLoader, HashSet<File> dirs);
}
