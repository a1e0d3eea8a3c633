package unnamed

/** Stands in for the toolkit's text layout input. */
class TextLayoutInput(@JvmField val annotatedText: AnnotatedText)
