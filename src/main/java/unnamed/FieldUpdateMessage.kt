package unnamed

/** A piece lifted from (empty field) or placed on square (0 = a8 ... 63 = h1). */
data class FieldUpdateMessage(@JvmField val square: Int, @JvmField val field: BoardField) : BoardMessage
