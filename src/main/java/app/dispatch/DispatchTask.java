package app.dispatch;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.android.HandlerContext;

public final class DispatchTask
        implements Runnable {

    public final CancellableContinuation dispatcher;
    public final HandlerContext block;

    public DispatchTask(CancellableContinuationImpl continuation, HandlerContext context) {
        this.dispatcher = continuation;
        this.block = context;
    }

    @Override
    public final void run() {
        // Resumes with Unit directly on the current thread, without dispatching again through the
        // dispatcher in block.
        dispatcher.resumeUndispatched(block, Unit.INSTANCE);
    }
}
