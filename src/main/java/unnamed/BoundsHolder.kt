package unnamed

/** The delta a refresh applies. */
class BoundsHolder {
    lateinit var bounds: MotionSample
}
