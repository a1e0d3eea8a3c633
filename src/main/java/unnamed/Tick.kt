package unnamed

/**
 * A velocity on both axes (x in the high, y in the low 32 bits of packed, as Axis.combine makes
 * it).
 */
data class Tick(val x: Float, val y: Float) {
    constructor(packed: Long) : this(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

    operator fun plus(other: Tick) = Tick(x + other.x, y + other.y)
}
