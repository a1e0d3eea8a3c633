package unnamed

/**
 * Stands in for the toolkit's TwoWayConverter: convertToVector turns a value into its
 * AnimationVector, convertFromVector turns one back.
 */
class TwoWayConverter(@JvmField val convertToVector: (Any?) -> Any?, @JvmField val convertFromVector: (Any?) -> Any?) {
    companion object {
        @JvmField val FLOAT = TwoWayConverter({ AnimationVector(floatArrayOf(it as Float)) }, { (it as AnimationVector).values[0] })
    }
}
