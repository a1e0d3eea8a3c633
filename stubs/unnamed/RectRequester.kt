package unnamed

/**
 * Stands in for the toolkit's bring-into-view requester of a child: the request goes to the child's
 * responder node.
 */
class RectRequester(@JvmField val node: BringIntoViewNode, @JvmField val coords: LayoutCoords) {
    /** Brings the rectangle (in the child's coordinates) into its scroll container's view. */
    fun bringIntoView(rect: Bounds, c: Continuation): Any? = CoroutineBody(node, coords, { rect }, null, 2).invoke(null, c)
}
