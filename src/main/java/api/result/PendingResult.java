/*
 * Declares a generic pending-result type whose only member is a completion-listener interface.
 */
package api.result;

public abstract class PendingResult<R extends Result> {

    abstract public interface OnCompleteListener {

        void onComplete();
    }
}
