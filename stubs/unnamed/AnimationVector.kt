package unnamed

/**
 * Stands in for the toolkit's AnimationVector: the float components an animated value moves by
 * (newVector: a zero vector of the same size).
 */
class AnimationVector(@JvmField val values: FloatArray) {
    fun newVector(): AnimationVector = AnimationVector(FloatArray(values.size))
}
