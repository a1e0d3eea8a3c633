package unnamed

// Stands in for the toolkit's infinite repeatable spec: the duration of one cycle.
class MotionSpec(@JvmField val durationMillis: Long)
