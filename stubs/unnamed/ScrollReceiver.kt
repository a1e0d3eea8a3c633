package unnamed

// Stands in for the toolkit's ScrollScope: scrolls by a delta and returns the part consumed.
fun interface ScrollReceiver {
    fun scrollBy(delta: Float): Float
}
