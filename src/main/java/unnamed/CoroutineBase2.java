package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The one base class of the hand-compiled suspend lambdas (its other names: BaseSuspendLambda, bc1,
 * a01), resumed through CoroutineResume. create and invokeSuspend are also reached under their
 * short names o and q; the completion may be given nullable or not, as the files declare it.
 */
public abstract class CoroutineBase2 extends CoroutineResume {
    public CoroutineBase2(int arity, Continuation<Object> completion) {
        super(completion);
    }

    public CoroutineBase2(Continuation<Object> completion) {
        this(2, completion);
    }

    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return o(completion, value);
    }

    public Continuation<Object> o(Continuation<Object> completion, Object value) {
        throw new UnsupportedOperationException("create has not been overridden");
    }

    @Override
    public Object invokeSuspend(Object result) {
        return q(result);
    }

    public Object q(Object o) {
        throw new UnsupportedOperationException("invokeSuspend has not been overridden");
    }
}
