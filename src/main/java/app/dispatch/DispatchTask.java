/*
 * Runnable that carries a cancellable coroutine continuation and the HandlerContext it belongs to,
 * and resumes the coroutine with Unit when executed. The thread that calls run is the thread the
 * coroutine continues on.
 */
package app.dispatch;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.android.HandlerContext;

public final class DispatchTask
        implements Runnable {

    public final CancellableContinuation continuation;
    public final HandlerContext dispatcher;

    public DispatchTask(CancellableContinuationImpl continuation, HandlerContext dispatcher) {
        this.continuation = continuation;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // Resumes with Unit directly on the current thread, without dispatching again through the
        // dispatcher.
        continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }
}
