package unnamed

/**
 * Stands in for the toolkit's Offset: x in the high 32 bits of packedValue, y in the low 32 bits.
 */
data class Offset(@JvmField val packedValue: Long) {
    val x: Float get() = Float.fromBits((packedValue ushr 32).toInt())
    val y: Float get() = Float.fromBits(packedValue.toInt())

    companion object {
        @JvmStatic fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

        @JvmStatic fun of(x: Float, y: Float) = Offset(pack(x, y))
    }
}
