package unnamed

/**
 * Stands in for the toolkit's PointerInputChange: pointer id a, position c (packed offset), pressed
 * d, previousPressed before this change; a() consumes it.
 */
class dw0(@JvmField val a: Long, @JvmField val c: Long, @JvmField val d: Boolean, @JvmField val previousPressed: Boolean) {
    @JvmField var isConsumed = false

    fun a() {
        isConsumed = true
    }

    val changedToDown get() = d && !previousPressed
}
