/*
 * Result subclass that adds a slice count, a slice index and a byte total, each set once in the
 * constructor.
 */
package app.assetpacks;

import app.analytics.Result;

public final class ChunkTransferResult extends Result {

    public final int sliceCount;
    public final int sliceIndex;
    public final long totalBytes;

    public ChunkTransferResult(int code, String message, int sliceCount, int sliceIndex, long totalBytes) {
        super(code, message);
        this.sliceCount = sliceCount;
        this.sliceIndex = sliceIndex;
        this.totalBytes = totalBytes;
    }
}
