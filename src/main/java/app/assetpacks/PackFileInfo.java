/*
 * Result subclass that adds a count, size, path and hash. The constructor fixes each of them after
 * passing the code and message to Result.
 */
package app.assetpacks;

import app.analytics.Result;

public final class PackFileInfo extends Result {

    public final int count;
    public final long size;
    public final String path;
    public final String hash;

    public PackFileInfo(int code, String message, int count, long size, String path, String hash) {
        super(code, message);
        this.count = count;
        this.size = size;
        this.path = path;
        this.hash = hash;
    }
}
