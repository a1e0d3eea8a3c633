package unnamed

/**
 * Stands in for the toolkit's Animatable (short name z8): current holds the value; animateTo moves
 * it along a spec frame by frame from where it is (velocity kept), snapTo sets it at once.
 */
class AnimatedValue(initialValue: Any?, @JvmField val converter: TwoWayConverter) {
    @JvmField val current: ObservableState = States.mutableStateOf(initialValue)
    @JvmField var targetValue: Any? = initialValue
    private var velocity = (converter.a.i(initialValue) as l9).c()

    suspend fun animateTo(target: Any?, spec: AnimationSpec) {
        targetValue = target
        val state = AnimationState(converter, current.value, velocity, 0)
        try {
            state.animate(TargetAnimation(spec, converter, current.value, target, velocity), Long.MIN_VALUE) {
                current.value = state.value
                velocity = state.velocityVector
            }
        } finally {
            velocity = velocity.c()
        }
    }

    fun snapTo(continuation: Continuation, value: Any?): Any? {
        targetValue = value
        current.value = value
        velocity = velocity.c()
        return Unit
    }

    companion object {
        @JvmStatic
        fun animateTo(animatable: AnimatedValue, target: Any?, spec: AnimationSpec, continuation: Continuation): Any? =
            Suspending.call(continuation) { animatable.animateTo(target, spec) }

        @JvmStatic
        fun a(animatable: AnimatedValue, target: Any?, spec: AnimationSpec, continuation: Continuation) =
            animateTo(animatable, target, spec, continuation)
    }
}

typealias z8 = AnimatedValue
