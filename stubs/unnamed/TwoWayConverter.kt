package unnamed

/**
 * Stands in for the toolkit's TwoWayConverter: convertToVector turns a value into its
 * AnimationVector, convertFromVector turns one back.
 */
class TwoWayConverter(@JvmField val convertToVector: Fun1, @JvmField val convertFromVector: Fun1) {
    companion object {
        @JvmField val FLOAT = TwoWayConverter(Fun1 { AnimationVector(floatArrayOf(it as Float)) }, Fun1 { (it as AnimationVector).values[0] })
    }
}
