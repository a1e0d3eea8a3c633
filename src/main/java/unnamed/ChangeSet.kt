package unnamed

/**
 * A pointer event of a type: its changes, each with a delta position, a time and the historical
 * points before it.
 */
class ChangeSet(@JvmField val type: Int, @JvmField val changes: List<Change>) {
    class Point(@JvmField val position: Long, @JvmField val time: Long)

    class Change(@JvmField val position: Long, @JvmField val time: Long, private val points: List<Point>) {
        fun history() = points
    }
}
