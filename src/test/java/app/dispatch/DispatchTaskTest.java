/*
 * Checks that DispatchTask resumes a suspended cancellable continuation straight on the calling
 * thread. The continuation is intercepted by a main-looper HandlerContext, but the looper is never
 * idled, so the resume must not go through it.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.android.HandlerContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatchTaskTest {

    @Test
    public void resumesOnTheCurrentThreadWithoutPostingToTheHandler() {
        // A null name is passed, which is enough for a dispatcher bound to the main looper.
        HandlerContext main = new HandlerContext(new Handler(Looper.getMainLooper()), null);
        List<Object> resumed = new ArrayList<>();
        Continuation<Object> body = new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { resumed.add(result); }
        };
        // suspended as suspendCancellableCoroutine leaves it, intercepted by the main-thread dispatcher
        CancellableContinuationImpl<Object> continuation = new CancellableContinuationImpl<>(main.interceptContinuation(body), 1);
        // initCancellability and then getResult leave the continuation suspended and waiting for a
        // resume.
        continuation.initCancellability();
        continuation.getResult();
        // Run directly on the test thread; if DispatchTask had posted to the handler, resumed
        // would still be empty.
        new DispatchTask(continuation, main).run();
        // the main looper is paused: a dispatched resume would still be waiting there
        assertEquals(List.of(Unit.INSTANCE), resumed);
    }
}
