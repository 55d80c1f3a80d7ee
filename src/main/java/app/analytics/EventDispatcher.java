/*
 * Supplies one process-wide single-thread executor, so submitted tasks run one at a time in the
 * order they were submitted.
 */
package app.analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs event tasks on one background thread, so events keep their order.
 */
public final class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }
}
