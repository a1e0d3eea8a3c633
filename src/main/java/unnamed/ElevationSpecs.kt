package unnamed

/** The tweens an elevation moves by: towards an interaction's level, and back from it. */
object ElevationSpecs {
    private val fastOutSlowIn = TweenSpec.cubic(0.4f, 0f, 0.2f, 1f)
    @JvmField val INCOMING = TweenSpec(120, 0, fastOutSlowIn)
    @JvmField val OUTGOING = TweenSpec(150, 0, TweenSpec.cubic(0.4f, 0f, 0.6f, 1f))
    @JvmField val HOVER_OUTGOING = TweenSpec(120, 0, fastOutSlowIn)
}
