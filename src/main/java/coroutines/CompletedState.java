/*
 * Holds one immutable flag that says whether the job is active.
 */
package coroutines;

/**
 * The empty state of a job, active or not (SdkUtils.FALSE_STATE and TRUE_STATE).
 */
public final class CompletedState {

    public final boolean isActive;

    public CompletedState(boolean isActive) {
        this.isActive = isActive;
    }
}
