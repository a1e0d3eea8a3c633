package unnamed

/** One key of a ChainedComparator: smaller keys sort first. */
fun interface SortKey {
    fun key(value: Any?): Int
}
