package unnamed

/**
 * Stands in for the toolkit's PointerInputChange: pointer id, position (packed offset), pressed,
 * previousPressed before this change; consume() consumes it.
 */
class PointerInputChange(@JvmField val id: Long, @JvmField val position: Long, @JvmField val pressed: Boolean, @JvmField val previousPressed: Boolean) {
    @JvmField var isConsumed = false

    fun consume() {
        isConsumed = true
    }

    val changedToDown get() = pressed && !previousPressed
}
