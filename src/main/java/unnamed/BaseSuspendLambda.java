package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The one base class of the hand-compiled suspend lambdas, resumed through CoroutineResume; the
 * completion may be given nullable or not, as the files declare it.
 */
public abstract class BaseSuspendLambda extends CoroutineResume {
    public BaseSuspendLambda(int arity, Continuation<Object> completion) {
        super(completion);
    }

    public BaseSuspendLambda(Continuation<Object> completion) {
        this(2, completion);
    }

    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        throw new UnsupportedOperationException("create has not been overridden");
    }

    @Override
    public Object invokeSuspend(Object result) {
        throw new UnsupportedOperationException("invokeSuspend has not been overridden");
    }
}
