package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The derived values of a transition: kind 0 whether it runs (target not reached yet, or running),
 * kind 1 its duration.
 */
public final class TransitionLambda implements Function0<Object> {
    private final TransitionState transition;
    private final byte kind;

    public TransitionLambda(TransitionState transition, byte kind) {
        this.transition = transition;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return !ComposeUtils.areEqual(transition.currentState.getValue(), transition.getCurrentState())
                    || (Boolean) transition.transitionState.isRunning.getValue();
        }
        return transition.getDuration();
    }
}
