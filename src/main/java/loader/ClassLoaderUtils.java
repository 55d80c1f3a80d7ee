/*
 * Edits a class loader's private path list by reflection and grows its arrays in place. findField
 * finds a named field on the class or an ancestor and makes it accessible. appendElements puts old
 * then extra elements into a new array and stores it back. addDexPaths uses both to add
 * directories, and the caller's provider builds the matching elements.
 */
package loader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Reflective edits of a class loader's path list (its "pathList" field). */
public final class ClassLoaderUtils {

    private ClassLoaderUtils() {
    }

    /** Adds the directories not yet listed to the native-library directories and their path elements. */
    public static void addDexPaths(ClassLoader classLoader, Set<File> dirs, PathElementsProvider maker) {
        try {
            Object pathList = findField(classLoader, "pathList").get(classLoader);
            List<File> current = (List<File>) findField(pathList, "nativeLibraryDirectories").get(pathList);
            // Copies the set and drops directories already listed, so a repeated call adds
            // nothing: dirs {a, b} with current [a] leaves added [b].
            ArrayList<File> added = new ArrayList<File>(dirs);
            added.removeAll(current);
            if (added.isEmpty()) {
                return;
            }
            // The list is changed in place, so no field write is needed for it.
            current.addAll(added);
            appendElements(pathList, "nativeLibraryPathElements", maker.makePathElements(pathList, added, new ArrayList()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field findField(Object target, String name) {
        // Starts at the runtime class and stops after Object, so a field on any ancestor is found,
        // and the most specific class wins.
        for (Class type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalStateException("No field " + name + " in " + target.getClass().getName());
    }

    static void appendElements(Object target, String name, Object[] extra) throws IllegalAccessException {
        Field field = findField(target, name);
        Object[] old = (Object[]) field.get(target);
        // Using the old array's component type keeps the field's exact array type, so field.set
        // accepts the result; old length 3 plus extra length 2 gives 5 slots.
        Object[] all = (Object[]) Array.newInstance(old.getClass().getComponentType(), old.length + extra.length);
        System.arraycopy(old, 0, all, 0, old.length);
        System.arraycopy(extra, 0, all, old.length, extra.length);
        field.set(target, all);
    }
}
