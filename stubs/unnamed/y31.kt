package unnamed

/**
 * Stands in for the toolkit's scroll scope: scrollBy moves the logic by an offset and returns the
 * offset consumed.
 */
class y31(@JvmField val logic: o31) {
    fun scrollBy(offset: Long): Long = logic.toOffset(logic.scrollBy(logic.h(offset)))
}
