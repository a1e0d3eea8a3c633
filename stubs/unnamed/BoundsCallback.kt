package unnamed

/**
 * Stands in for the UI toolkit's bounds provider: the rectangle of a child to bring into view, in
 * the child's own coordinates.
 */
typealias BoundsCallback = () -> Bounds?
