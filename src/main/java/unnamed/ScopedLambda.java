package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The effect of a running transition (kind 29): launches on the scope a frame loop
 * (ZoomFlowCollector kind 1) that plays the transition to its target, each frame seeking it to the
 * time since its first frame, stretched by the duration scale. It returns the dispose, which
 * cancels the loop.
 */
public final class ScopedLambda implements Function1<Object, Object> {
    private final CoroutineScope scope;
    private final TransitionState transition;

    public ScopedLambda(CoroutineScope scope, TransitionState transition, byte kind) {
        this.scope = scope;
        this.transition = transition;
    }

    @Override
    public Object invoke(Object effectScope) {
        TransitionLambda running = new TransitionLambda(transition, (byte) 0);
        long[] start = {Long.MIN_VALUE};
        ScaledFrameReceiver frames = (nanos, scale) -> {
            if ((Boolean) running.invoke()) {
                if (start[0] == Long.MIN_VALUE) {
                    start[0] = nanos;
                }
                transition.seek((long) ((nanos - start[0]) / scale), false);
            } else {
                start[0] = Long.MIN_VALUE;
            }
        };
        Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new ZoomFlowCollector(frames, null));
        return (kotlin.jvm.functions.Function0<Object>) () -> {
            job.cancel(null);
            return kotlin.Unit.INSTANCE;
        };
    }
}
