/*
 * Keeps one volatile flag, so a write on one thread is visible to reads on other threads.
 */
package app.pool;

/**
 * Tracks whether a Poolable object is in its pool.
 */
public final class StateTracker {

    public static final class StateHolder {

        public volatile boolean inPool;
    }
}
