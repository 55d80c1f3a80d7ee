/*
 * Asks a list of ImageHeaderParser instances, in order, for an image's orientation or type, and
 * returns the first answer that is not unknown. The stream forms mark the start, let each parser
 * read, then reset, so every parser sees the same bytes; the ByteBuffer form rewinds instead. A
 * null source, an empty parser list or a list where every parser gives up yields the unknown
 * value.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderHelpers {

    public static int getOrientation(@NonNull ArrayPool arrayPool,
            @Nullable InputStream is,
            @NonNull List<ImageHeaderParser> parsers)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }

        // Reset needs mark support; the wrapper buffers what the parsers read, through the
        // ArrayPool, so reset can replay it.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }

        // Allow up to 5 MiB to be read while parsers inspect the header
        is.mark(5242880);
        // List order is priority: an earlier parser's known result wins, even if a later parser
        // would give a different one.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, arrayPool);
                if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                    return orientation;
                }
            } finally {
                // Runs on return and on exceptions alike, so the stream is back at the mark
                // however the parser exits; an IOException from a parser still reaches the caller.
                is.reset();
            }
        }

        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(
            @NonNull List<ImageHeaderParser> parsers,
            @Nullable ByteBuffer byteBuffer)
            throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinds the buffer so each parser, and the caller after return, reads from the
                // start.
                ByteBufferUtil.rewind(byteBuffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull ArrayPool arrayPool,
            @Nullable InputStream is,
            @NonNull List<ImageHeaderParser> parsers)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Same mark-and-reset scheme as the orientation lookup, calling getType on the stream
        // instead.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }

        // Allow up to 5 MiB to be read while parsers inspect the header
        is.mark(5242880);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
