/*
 * Checks two Glide helpers in plain JVM tests run under Robolectric. The first test puts a parser
 * that consumes header bytes and knows nothing ahead of the default parser. This shows that
 * ImageHeaderHelpers asks each parser in turn and rewinds the input between them, for streams that
 * cannot mark and for byte buffers. The second test checks that a BaseTransitionOptions subclass
 * compares equal by its transition factory, both after clone and across fresh instances.
 */
package com.bumptech.glide;

import static org.junit.Assert.*;

import android.app.Application;

import com.bumptech.glide.load.ImageHeaderHelpers;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.request.transition.NoTransition;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideHelpersTest {

    // A JPEG whose one EXIF segment sets orientation 6.
    private static final byte[] JPEG = java.util.HexFormat.of().parseHex("FFD8FFE10022457869660000"
            + "4D4D002A00000008" + "0001" + "011200030000000100060000" + "00000000FFD9");

    // Reads past the header and knows nothing, so the next parser only works if the input was reset.
    private static final ImageHeaderParser CONSUMER = new ImageHeaderParser() {
        // Skipping four bytes moves the shared stream forward, so any later parser would start
        // mid-header unless the caller rewinds it.
        public ImageType getType(InputStream is) throws IOException { is.skip(4); return ImageType.UNKNOWN; }
        // Setting the position to 4 moves the buffer past the header, so the following parser sees
        // the right bytes only if the helper restores the position.
        public ImageType getType(ByteBuffer buffer) { buffer.position(4); return ImageType.UNKNOWN; }
        public int getOrientation(InputStream is, ArrayPool pool) throws IOException { is.skip(4); return UNKNOWN_ORIENTATION; }
        public int getOrientation(ByteBuffer buffer, ArrayPool pool) { return UNKNOWN_ORIENTATION; }
    };

    /**
     * An empty concrete subclass, so the clone, equals and hashCode inherited from
     * BaseTransitionOptions can be exercised without other options.
     */
    static final class Options extends BaseTransitionOptions<Options, Object> {}

    /**
     * Reporting no mark support means the helpers cannot rely on the caller's stream to rewind, so
     * the assertions only pass if the helpers provide rewinding of their own.
     */
    private static InputStream unmarkable(byte[] data) {
        return new FilterInputStream(new ByteArrayInputStream(data)) {
            @Override public boolean markSupported() { return false; }
        };
    }

    @Test
    public void parsersAreAskedInTurnOnTheResetHeader() throws IOException {
        ArrayPool pool = new LruArrayPool();
        List<ImageHeaderParser> parsers = List.of(CONSUMER, new DefaultImageHeaderParser());
        // CONSUMER answers first with UNKNOWN_ORIENTATION after skipping bytes, so the helper
        // moves on to DefaultImageHeaderParser, which can only read 6 if it starts again at the
        // first byte.
        assertEquals(6, ImageHeaderHelpers.getOrientation(pool, unmarkable(JPEG), parsers));
        assertEquals(ImageType.JPEG, ImageHeaderHelpers.getType(pool, unmarkable(JPEG), parsers));
        // The ByteBuffer overload has the same rule: CONSUMER leaves the position at 4, and JPEG
        // is still found, so the default parser must see the buffer from its start.
        assertEquals(ImageType.JPEG, ImageHeaderHelpers.getType(parsers, ByteBuffer.wrap(JPEG)));
        // A null stream gives UNKNOWN_ORIENTATION rather than an exception.
        assertEquals(ImageHeaderParser.UNKNOWN_ORIENTATION, ImageHeaderHelpers.getOrientation(pool, null, parsers));
        // With CONSUMER as the only parser, no parser recognises the header, so the result falls
        // back to UNKNOWN.
        assertEquals(ImageType.UNKNOWN, ImageHeaderHelpers.getType(pool, unmarkable(JPEG), List.of(CONSUMER)));
    }

    @Test
    public void optionsAreEqualByFactoryAndClone() {
        Options options = new Options();
        Options copy = options.clone();
        // clone returns a new object that still equals a freshly built Options and has the same
        // hash.
        assertNotSame(options, copy);
        assertEquals(new Options(), copy);
        assertEquals(options.hashCode(), copy.hashCode());
        // Replacing the factory on the copy alone makes the two unequal, so equality depends on
        // the transition factory.
        copy.transitionFactory = new NoTransition.NoAnimationFactory<>();
        assertNotEquals(options, copy);
        // Two fresh instances hold the very same default factory object.
        assertSame(options.transitionFactory, new Options().transitionFactory);
    }
}
