/*
 * Task state shared with PlayTaskSource, which sets complete, result and exception under lock;
 * both sides flush the listeners.
 */
package tasks;

import listener.Callback;

/** The result of an asynchronous call; listeners run on the main thread once it completes. */
public class PlayTask<T> {

    public final Object lock = new Object();
    public boolean complete;
    public Exception exception;
    public Object result;
    public final ListenerQueue listeners = new ListenerQueue();

    public PlayTask addOnSuccessListener(SuccessListener listener) {
        return addListener(listener);
    }

    public PlayTask addOnFailureListener(Callback listener) {
        return addListener(listener);
    }

    private PlayTask addListener(Object listener) {
        // Adding before reading complete closes the race with completion: either the completer's
        // flush sees this listener, or this call sees complete and flushes it itself.
        listeners.add(listener);
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        listeners.flush(this);
        return this;
    }
}
