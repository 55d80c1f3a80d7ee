/*
 * Runnable queued by BitmapDecoder.submitTask; its constructor and run bodies are empty.
 */
package app.image;

public final class LoadTask implements Runnable {

    public LoadTask(long requestId, long taskIndex) {}

    @Override
    public final void run() {}
}
