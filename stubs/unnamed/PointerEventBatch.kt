package unnamed

/** Stands in for the toolkit's PointerEvent: the changes of one event batch. */
class PointerEventBatch(@JvmField val changes: List<PointerInputChange>)
