package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Stands in for the toolkit's ScrollingLogic: a scroll position from 0 to max along one axis.
 * Scrolls run one at a time under a lock (priority: the running scroll's); scrollBy moves the
 * position within its bounds and reports what it consumed; toFloat and toOffset convert between
 * offsets and the axis value.
 */
class ScrollingLogic(@JvmField val vertical: Boolean, @JvmField val max: Float) {
    @JvmField var position = 0f
    @JvmField var priority: MutationPriority? = null
    private val lock = Mutex()

    fun toFloat(offset: Long): Float = if (vertical) Offset(offset).y else Offset(offset).x

    fun toOffset(value: Float): Long = if (vertical) Offset.pack(0f, value) else Offset.pack(value, 0f)

    fun scrollBy(delta: Float): Float {
        val old = position
        position = (old + delta).coerceIn(0f, max)
        return position - old
    }

    suspend fun <R> scroll(priority: MutationPriority, block: suspend (OffsetScrollScope) -> R): R = lock.withLock {
        this.priority = priority
        try {
            block(OffsetScrollScope(this))
        } finally {
            this.priority = null
        }
    }

    /** Scrolls to the offset's axis value, animated along the default spring or at once. */
    fun scrollTo(offset: Long, animated: Boolean, continuation: Continuation): Any? {
        val delta = toOffset(toFloat(offset) - position)
        return scroll(MutationPriority.Default, if (animated) TextClassifyCoroutine(this, delta, Ref.FloatRef(), null) else ScrollByBlock(delta, null), continuation)
    }

    companion object {
        /** Scrolls by the offset and returns the offset consumed. */
        @JvmStatic
        fun scrollByOffset(logic: ScrollingLogic, offset: Long, continuation: Continuation): Any? =
            Suspending.call(continuation) { Offset(logic.scroll(MutationPriority.Default) { it.scrollBy(offset) }) }
    }
}
