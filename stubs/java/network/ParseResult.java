// Replacement for android-networking (not served): a parsed response, holding either the bitmap or the error.
package network;

import android.graphics.Bitmap;

import com.androidnetworking.error.ANError;

public final class ParseResult {

    public final Bitmap result;
    public final ANError error;

    public ParseResult(Bitmap result) {
        this.result = result;
        this.error = null;
    }

    public ParseResult(ANError error) {
        this.result = null;
        this.error = error;
    }
}
