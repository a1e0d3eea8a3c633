package unnamed

/** Packed text ranges (start in the upper 32 bits, end in the lower). */
object TextRanges {
    const val EMPTY = 0L

    @JvmStatic fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
