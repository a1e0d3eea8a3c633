package unnamed

/**
 * The bounds of a child's rectangle (the whole child without a callback) in its scroll container's
 * viewport; null once the child is gone.
 */
class BoundsProvider(val node: BringIntoViewNode, val coords: LayoutCoords?, val callback: BoundsCallback?) {
    fun compute(): Bounds? {
        val place = coords?.bounds ?: return null
        val local = if (callback != null) callback.invoke() ?: return null else Bounds(0f, 0f, place.right - place.left, place.bottom - place.top)
        return local.translate(place.left, place.top - node.scrollNode.offset)
    }
}
