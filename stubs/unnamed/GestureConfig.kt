package unnamed

/** Stands in for the toolkit's view configuration: how far a pointer may move and still tap. */
class GestureConfig(@JvmField val touchSlop: Float)
