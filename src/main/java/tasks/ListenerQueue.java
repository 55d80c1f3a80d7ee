/*
 * Holds a task's listeners; flush posts each to the main looper, where it reads the task's
 * outcome. Both PlayTask and PlayTaskSource call flush.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import listener.Callback;

/** The listeners of one task; each is delivered once, on the main thread, after completion. */
public final class ListenerQueue {

    private final List<Object> queue = new ArrayList<>();

    public void add(Object listener) {
        synchronized (queue) {
            queue.add(listener);
        }
    }

    public void flush(PlayTask task) {
        List<Object> due;
        synchronized (queue) {
            // Copy and clear under the lock, so a second flush, from the completer or a late
            // addListener, never delivers a listener twice.
            due = new ArrayList<>(queue);
            queue.clear();
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Object listener : due) {
            main.post(() -> {
                // Only the matching type hears the outcome: SuccessListener on success, Callback
                // on failure; any other object is dropped.
                if (task.exception == null && listener instanceof SuccessListener) {
                    ((SuccessListener) listener).onSuccess(task.result);
                } else if (task.exception != null && listener instanceof Callback) {
                    ((Callback) listener).onFailure(task.exception);
                }
            });
        }
    }
}
