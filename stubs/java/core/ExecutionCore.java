// Replacement for android-networking's core (not served): the shared executors that run its background tasks.
package core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutionCore {

    private static final ExecutionCore INSTANCE = new ExecutionCore();

    public final ExecutorSupplier executors = new ExecutorSupplier();

    public static ExecutionCore getInstance() {
        return INSTANCE;
    }

    public static final class ExecutorSupplier {

        public Executor taskExecutor = Executors.newFixedThreadPool(2, runnable -> {
            Thread thread = new Thread(runnable, "task");
            thread.setDaemon(true);
            return thread;
        });
    }
}
