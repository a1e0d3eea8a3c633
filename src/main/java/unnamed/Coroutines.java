package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines calls under the names the files use: the real suspend functions, given the
 * caller's continuation.
 */
public final class Coroutines {
    private Coroutines() {
    }

    public static Object delay(long ms, Continuation<Object> continuation) {
        return DelayKt.delay(ms, continuation);
    }

    public static Object withContext(CoroutineContext context, Function2<Object, Object, Object> block, Continuation<Object> continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /** mask bit 1: the context is the default one, bit 2: the start is the default one. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2<Object, Object, Object> block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    /**
     * The context of a new coroutine: the scope's context with the added one (no element here is
     * copyable).
     */
    public static CoroutineContext combineContexts(CoroutineContext scopeContext, CoroutineContext added, boolean newCoroutine) {
        return scopeContext.plus(added);
    }

    /**
     * Kotlin's intercepted(), which hands back a continuation that doesn't extend its own base
     * class (the hand-compiled lambdas) unchanged: that one goes through the context's interceptor.
     */
    public static Continuation<Object> intercepted(Continuation<Object> continuation) {
        Continuation<Object> intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
        ContinuationInterceptor interceptor = continuation.getContext().get(ContinuationInterceptor.Key);
        return intercepted != continuation || interceptor == null ? intercepted : interceptor.interceptContinuation(continuation);
    }
}
