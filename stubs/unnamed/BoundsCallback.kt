package unnamed

/** The rectangle of a child to bring into view, in the child's own coordinates. */
typealias BoundsCallback = () -> Bounds?
