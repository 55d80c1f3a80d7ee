package app.dispatch;

import coroutines.ResumableContinuation;
import coroutines.ResumableContinuationImpl;

import types.UnitValue;

public final class DispatchTask
        implements Runnable {

    public final ResumableContinuation dispatcher;
    public final kotlinx.coroutines.android.a_2 block;

    public DispatchTask(ResumableContinuationImpl continuation, kotlinx.coroutines.android.a_2 context) {
        this.dispatcher = continuation;
        this.block = context;
    }

    @Override
    public final void run() {
        // Resumes with Unit directly on the current thread, without dispatching again through the
        // dispatcher in block.
        dispatcher.resumeUndispatched(block, UnitValue.INSTANCE);
    }
}
