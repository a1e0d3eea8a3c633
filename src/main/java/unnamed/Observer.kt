package unnamed

/**
 * The scrolled target of a sync: a position along one axis (vertical or horizontal) that scrollBy
 * moves; project keeps an offset's component on that axis and magnitude reads it; step flings a
 * velocity and returns what is left, the clock correcting it before and after.
 */
class Observer(@JvmField val vertical: Boolean, @JvmField val clock: Clock, private val fling: suspend (Tick) -> Tick) {
    @JvmField var position = 0f

    fun project(packed: Long): Long = if (vertical) packed and 0xffffffffL else packed and -0x100000000L

    fun magnitude(packed: Long): Float = if (vertical) Offset(packed).y else Offset(packed).x

    fun scrollBy(delta: Float) {
        position += delta
    }

    suspend fun step(tick: Tick): Tick = fling(tick)

    interface Clock {
        fun preStep(available: Tick): Tick

        fun postStep(consumed: Tick, available: Tick): Tick
    }
}
