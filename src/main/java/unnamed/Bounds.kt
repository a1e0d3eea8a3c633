/*
 * Rectangle arithmetic on float edges, each operation returning a new Bounds.
 */
package unnamed

/** A rectangle (the toolkit's Rect). */
data class Bounds(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    /**
     * Disjoint rectangles give an inverted result, e.g. left 5 past right 3, not an empty one.
     */
    fun intersect(other: Bounds): Bounds =
        Bounds(maxOf(left, other.left), maxOf(top, other.top), minOf(right, other.right), minOf(bottom, other.bottom))

    fun translate(dx: Float, dy: Float): Bounds = Bounds(left + dx, top + dy, right + dx, bottom + dy)
}
