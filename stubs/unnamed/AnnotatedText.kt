package unnamed

/** Stands in for the toolkit's annotated string. */
class AnnotatedText(@JvmField val text: String)
