package unnamed

/** A mutable float (kotlin's Ref.FloatRef). */
class FloatHolder {
    @JvmField var value: Float = 0f
}
