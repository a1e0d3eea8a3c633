package unnamed

/**
 * Stands in for the toolkit's scroll scope: scrollBy moves the logic by an offset and returns the
 * offset consumed.
 */
class OffsetScrollScope(@JvmField val logic: ScrollingLogic) {
    fun scrollBy(offset: Long): Long = logic.toOffset(logic.scrollBy(logic.toFloat(offset)))
}
