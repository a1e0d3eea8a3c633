package unnamed

/** Stands in for the toolkit's PointerEventPass. */
enum class PointerEventPass { Initial, Main, Final }
