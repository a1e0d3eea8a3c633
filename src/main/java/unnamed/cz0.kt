package unnamed

/** A counter shared by a coroutine's resumptions (d: the count). */
class cz0 {
    @JvmField var d: Int = 0
}
