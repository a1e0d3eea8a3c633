package unnamed

/** Stands in for the toolkit's text field value: the text and its packed selection (TextRanges). */
class TextValue(@JvmField val text: String, @JvmField val selection: Long)
