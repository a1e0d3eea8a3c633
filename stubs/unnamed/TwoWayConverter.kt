package unnamed

/** Stands in for the toolkit's TwoWayConverter: a turns a value into its AnimationVector, b turns one back. */
class TwoWayConverter(@JvmField val a: k20, @JvmField val b: k20) {
    companion object {
        @JvmField val FLOAT = TwoWayConverter(k20 { l9(floatArrayOf(it as Float)) }, k20 { (it as l9).values[0] })
        @JvmField val DP = TwoWayConverter(k20 { l9(floatArrayOf((it as DpValue).value)) }, k20 { DpValue((it as l9).values[0]) })
        @JvmField val OFFSET = TwoWayConverter(
            k20 { val offset = it as bp0; l9(floatArrayOf(offset.x, offset.y)) },
            k20 { val v = (it as l9).values; bp0.of(v[0], v[1]) })
    }
}
