package unnamed

// Stands in for the toolkit's scrolling logic: the receiver of the running scroll and the nested
// scope whose scrolls go through it.
class ScrollSession {
    var receiver: ScrollReceiver? = null
    val nestedScope = NestedScope { receiver!!.scrollBy(it) }

    fun scrollBy(scope: NestedScope, delta: Float): Float = scope.scrollBy(delta)
}
