package unnamed

/**
 * Stands in for the toolkit's TwoWayConverter: a turns a value into its AnimationVector, b turns
 * one back.
 */
class TwoWayConverter(@JvmField val a: k20, @JvmField val b: k20) {
    companion object {
        @JvmField val FLOAT = TwoWayConverter(k20 { l9(floatArrayOf(it as Float)) }, k20 { (it as l9).values[0] })
    }
}
