/*
 * Wraps the application Context and sums file sizes under a path.
 */
package app.update;

import android.content.Context;

import java.io.File;

public final class StorageUtils {
    public final Context appContext;

    public StorageUtils(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Recurses into directories and adds each file's length. A plain file returns its own length,
     * and a directory that cannot be listed adds 0.
     */
    public static long getDirectorySize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }

        long dirSize = 0;
        File[] files = file.listFiles();

        if (files != null) {
            for (File child : files) {
                dirSize = dirSize + getDirectorySize(child);
            }
        }
        return dirSize;
    }
}
