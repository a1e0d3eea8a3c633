package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * The cancellable continuation of suspendCancellableCoroutine (kotlinx's own class), under the
 * files' name.
 */
public class CancellableCall extends CancellableContinuationImpl<Object> {
    public CancellableCall(int resumeMode, Continuation<Object> delegate) {
        super(delegate, resumeMode);
    }

    /**
     * A bound lambda as cancellation handler (as a function type it would also pass for a flow
     * collector, which Kotlin then converts wrongly).
     */
    public void invokeOnCancellation(BoundLambda handler) {
        invokeOnCancellation(cause -> {
            handler.cancelled(cause);
            return Unit.INSTANCE;
        });
    }

    /**
     * getResult, which Kotlin sees as internal: the value, or COROUTINE_SUSPENDED while the call
     * waits.
     */
    public Object currentResult() {
        return getResult();
    }
}
