package unnamed

/** Compares by each key in turn, the first difference deciding (kind 0, kotlin's compareBy). */
class ChainedComparator(private val keys: Array<SortKey>, @JvmField val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        for (key in keys) {
            val order = key.key(a).compareTo(key.key(b))
            if (order != 0) return order
        }
        return 0
    }
}
