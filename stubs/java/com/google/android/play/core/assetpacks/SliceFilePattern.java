// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): the pack-file name pattern.
package com.google.android.play.core.assetpacks;

import java.util.regex.Pattern;

public final class SliceFilePattern {
    /** A slice file: slice id, a dash, the chunk number and ".apk". */
    public static final Pattern PATTERN = Pattern.compile("[\\w.]+-\\d+\\.apk");
}
