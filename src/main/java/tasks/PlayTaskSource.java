/*
 * Completion side of PlayTask: setResult and setException insist on being first, while
 * trySetException just reports whether it won.
 */
package tasks;

/** Completes its task once, with a result or an exception. */
public class PlayTaskSource {

    public final PlayTask task = new PlayTask<>();

    public void setResult(Object result) {
        complete(result, null, true);
    }

    public void setException(Exception exception) {
        complete(null, exception, true);
    }

    /** Fails the task unless it is already complete. */
    public boolean trySetException(Exception exception) {
        return complete(null, exception, false);
    }

    private boolean complete(Object result, Exception exception, boolean once) {
        // The check and the three writes happen together under task.lock, so exactly one
        // completion wins; listeners are flushed after the lock is released.
        synchronized (task.lock) {
            if (task.complete) {
                if (once) {
                    // A second setResult or setException is a caller error; for example, setResult
                    // after setException throws here.
                    throw new IllegalStateException("Task is already complete");
                }
                return false;
            }
            task.complete = true;
            task.result = result;
            task.exception = exception;
        }
        task.listeners.flush(task);
        return true;
    }
}
