/*
 * Passes the exception of a failed task to whoever implements this one-method interface.
 */
package listener;

/** Receives the exception of a task that failed. */
public interface Callback {

    void onFailure(Exception e);
}
