package unnamed

/**
 * Stands in for the toolkit's offset mapping of a transformation that puts [prefix] characters
 * before the text.
 */
class OffsetMapping(private val prefix: Int) {
    fun originalToTransformed(offset: Int): Int = offset + prefix

    fun transformedToOriginal(offset: Int): Int = (offset - prefix).coerceAtLeast(0)
}
