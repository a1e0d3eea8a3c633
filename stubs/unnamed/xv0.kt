package unnamed

/** Stands in for the toolkit's PointerEventPass. */
enum class xv0 { Initial, Main, Final }
