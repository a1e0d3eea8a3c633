package unnamed

/**
 * Stands in for the toolkit's velocity trackers: one per axis, each fed deltas with their times
 * (ms); compute gives the velocity per second over the last samples, within plus or minus the
 * maximum.
 */
class VelocityPath {
    @JvmField val horizontal = Tracker()
    @JvmField val vertical = Tracker()

    class Tracker {
        private val samples = ArrayDeque<Pair<Float, Long>>()

        fun addSample(delta: Float, time: Long) {
            samples.addLast(delta to time)
            if (samples.size > 20) samples.removeFirst()
        }

        fun compute(maxVelocity: Float): Float {
            val span = if (samples.size < 2) 0L else samples.last().second - samples.first().second
            if (span <= 0L) return 0f
            return (samples.drop(1).sumOf { it.first.toDouble() } * 1000 / span).toFloat().coerceIn(-maxVelocity, maxVelocity)
        }
    }
}
