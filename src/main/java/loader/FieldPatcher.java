/*
 * Appends one dex file to the dexElements array of a class loader's path list by reflection. It
 * does nothing when an existing element's named field already equals the file. A DexPatcher builds
 * the new element, and ClassLoaderUtils looks up the fields and grows the array.
 */
package loader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import lockfree.LockFreeSymbols;

/** Adds a dex file to a class loader's dex elements unless an element already holds it. */
public final class FieldPatcher {

    private FieldPatcher() {
    }

    /**
     * elementFileField names the element's File field ("path"). Returns false when the path list
     * can't be read or written.
     */
    public static boolean patchField(ClassLoader classLoader, File dexFile, File optimizedDir, boolean verified,
            DexPatcher maker, String elementFileField, LockFreeSymbols kind) {
        try {
            Object pathList = ClassLoaderUtils.findField(classLoader, "pathList").get(classLoader);
            Object[] elements = (Object[]) ClassLoaderUtils.findField(pathList, "dexElements").get(pathList);
            for (Object element : elements) {
                // A match means the file is already loaded; the method reports success without
                // appending, so repeated calls add no duplicates.
                if (dexFile.equals(ClassLoaderUtils.findField(element, elementFileField).get(element))) {
                    return true;
                }
            }
            ArrayList files = new ArrayList(Collections.singletonList(dexFile));
            ClassLoaderUtils.appendElements(pathList, "dexElements",
                    maker.makePathElementsWithFile(pathList, files, optimizedDir, new ArrayList()));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
