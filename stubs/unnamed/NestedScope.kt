package unnamed

// Stands in for the toolkit's NestedScrollScope: scrolls by a delta through the running scroll and
// returns the part consumed.
fun interface NestedScope {
    fun scrollBy(delta: Float): Float
}
