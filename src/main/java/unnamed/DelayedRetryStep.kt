/*
 * Runs one scope step wrapped by the clock: adds the pre-step offset, steps, applies the post-step
 * adjustment and sums everything onto the input tick.
 */
package unnamed

class DelayedRetryStep(private val scope: Observer) {
    suspend operator fun invoke(tick: Tick): Tick {
        val input = tick
        val clock = scope.clock
        val resumeValue = input + clock.preStep(input)
        val state = scope.step(resumeValue)
        val intermediate = resumeValue + state
        val result = clock.postStep(intermediate, state)
        return input + (state + result)
    }
}
