package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/**
 * Stands in for the toolkit's Animatable: current holds the value; animateTo moves it along a spec
 * frame by frame from where it is, snapTo sets it at once; each cancels the animation still
 * running.
 */
class AnimatedValue(initialValue: Any?, @JvmField val converter: TwoWayConverter) {
    @JvmField val current: ObservableState = States.mutableStateOf(initialValue)
    private var running: Job? = null

    suspend fun animateTo(target: Any?, spec: AnimationSpec) = coroutineScope {
        val job = coroutineContext[Job]
        running?.cancel()
        running = job
        val start = current.value
        val state = AnimationState(converter, start, (converter.convertToVector.invoke(start) as AnimationVector).newVector(), 0)
        try {
            state.animate(TargetAnimation(spec, converter, start, target, state.velocityVector), Long.MIN_VALUE) {
                current.value = state.value
            }
        } finally {
            if (running === job) running = null
        }
    }

    fun snapTo(continuation: Continuation, value: Any?): Any? {
        running?.cancel()
        current.value = value
        return Unit
    }

    companion object {
        @JvmStatic
        fun animateTo(animatable: AnimatedValue, target: Any?, spec: AnimationSpec, continuation: Continuation): Any? =
            Suspending.call(continuation) { animatable.animateTo(target, spec) }
    }
}
