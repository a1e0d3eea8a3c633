package unnamed

/** Stands in for the toolkit's PointerEvent: the changes (a) of one event batch. */
class wv0(@JvmField val a: List<dw0>)
