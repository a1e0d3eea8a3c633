package unnamed

/**
 * What a sync builds on: its observer and scheduler, the velocity trackers of its path, and
 * isActive while a step runs.
 */
open class SyncBase(@JvmField val observer: Observer, @JvmField val scheduler: Scheduler, @JvmField val scaleSource: ScaleSource) {
    @JvmField val path = VelocityPath()
    @JvmField var isActive = false

    fun runStep(step: BoundsRefreshStep) {
        isActive = true
        try {
            step.run()
        } finally {
            isActive = false
        }
    }
}
