package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Stands in for the toolkit's ScrollingLogic (also a41): a scroll position from 0 to max along one
 * axis. Scrolls run one at a time under a lock (priority: the running scroll's); scrollBy moves the
 * position within its bounds and reports what it consumed; h and toOffset convert between offsets
 * and the axis value.
 */
class o31(@JvmField val vertical: Boolean, @JvmField val max: Float) {
    @JvmField var position = 0f
    @JvmField var priority: vm0? = null
    private val lock = Mutex()

    fun h(offset: Long): Float = if (vertical) Offset(offset).y else Offset(offset).x

    fun toOffset(value: Float): Long = if (vertical) Offset.pack(0f, value) else Offset.pack(value, 0f)

    fun scrollBy(delta: Float): Float {
        val old = position
        position = (old + delta).coerceIn(0f, max)
        return position - old
    }

    suspend fun <R> scroll(priority: vm0, block: suspend (y31) -> R): R = lock.withLock {
        this.priority = priority
        try {
            block(y31(this))
        } finally {
            this.priority = null
        }
    }

    /** Runs the block (called with the scroll scope) as one scroll of the given priority. */
    fun g(priority: vm0, block: BinaryFunction, continuation: Continuation): Any? =
        Suspending.call(continuation) { scroll(priority) { scope -> Suspending.run { block(scope, it) } } }

    /** Scrolls to the offset's axis value, animated along the default spring or at once. */
    fun c(offset: Long, animated: Boolean, continuation: Continuation): Any? {
        val delta = toOffset(h(offset) - position)
        return g(vm0.Default, if (animated) TextClassifyCoroutine(this, delta, bz0(), null) else r31(delta, null), continuation)
    }

    companion object {
        /** Scrolls by the offset and returns the offset consumed. */
        @JvmStatic
        fun b(logic: o31, offset: Long, continuation: Continuation): Any? =
            Suspending.call(continuation) { Offset(logic.scroll(vm0.Default) { it.scrollBy(offset) }) }
    }
}

typealias a41 = o31

typealias bz0 = kotlin.jvm.internal.Ref.FloatRef
