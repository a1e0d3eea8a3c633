package unnamed

/** Stands in for the toolkit's text layout result. */
class TextLayoutResult(@JvmField val layout: TextLayout)
