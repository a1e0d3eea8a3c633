package unnamed

/** The animator duration scale when the setting is unset. */
object AnimatorDefaults {
    const val DEFAULT = 1.0f
}
