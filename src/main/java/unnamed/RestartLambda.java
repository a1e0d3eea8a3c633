package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The rerun block of a restart group (kind 1: TransitionState.animateTo with the same target and
 * flags).
 */
public final class RestartLambda implements Function2<Object, Object, Object> {
    private final int changed;
    private final TransitionState transition;
    private final Object target;

    public RestartLambda(byte kind, int changed, TransitionState transition, Object target) {
        this.changed = changed;
        this.transition = transition;
        this.target = target;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        transition.animateTo(target, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
