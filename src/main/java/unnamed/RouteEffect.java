/*
 * A suspend lambda whose invoke makes a fresh copy bound to the given continuation through create,
 * then runs invokeSuspend with Unit. Running it sets the route state to "history". Only kind 1 is
 * handled, and any other kind throws IllegalStateException when run.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The effect run when the route names a game that is not stored (any more): back to the history.
 */
public final class RouteEffect extends BaseSuspendLambda implements Function2<Object, Object, Object> {
    private final MutableState route;
    private final byte kind;

    public RouteEffect(MutableState route, Continuation<Object> completion, byte kind) {
        super(2, completion);
        this.route = route;
        this.kind = kind;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return new RouteEffect(route, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failure passed in as a raw Result is rethrown before the route is touched.
        ResultChecks.throwOnFailure(result);
        if (kind != 1) throw new IllegalStateException("no route effect of kind " + kind);
        route.setValue("history");
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        @SuppressWarnings("unchecked")
        Continuation<Object> continuation = (Continuation<Object>) completion;
        // The scope goes to create as its value, which this class ignores; only the continuation
        // is kept.
        return ((RouteEffect) create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }
}
