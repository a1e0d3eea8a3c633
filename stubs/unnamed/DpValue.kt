package unnamed

/** Stands in for the toolkit's Dp: a length in density-independent pixels. */
data class DpValue(val value: Float) {
    companion object {
        @JvmStatic fun areEqual(a: Float, b: Float) = a == b
    }
}
