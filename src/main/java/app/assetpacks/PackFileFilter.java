/*
 * Filename filter that accepts names fully matching SliceFilePattern.PATTERN. The directory
 * argument is ignored, and FILTER is a shared instance.
 */
package app.assetpacks;

import java.io.File;
import java.io.FilenameFilter;

public final class PackFileFilter implements FilenameFilter {
    public static final PackFileFilter FILTER;

    static {
        FILTER = new PackFileFilter();
    }

    @Override
    public final boolean accept(File file, String name) {
        return com.google.android.play.core.assetpacks.SliceFilePattern.PATTERN.matcher(name).matches();
    }
}
