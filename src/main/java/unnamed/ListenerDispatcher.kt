/*
 * Calls each registered handler in turn with the same Bounds argument, suspending between handlers
 * when a handler suspends. dispatch keeps its loop position in a DispatchFrame, so a suspended
 * handler resumes the loop at the next index instead of starting over.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ListenerDispatcher {
    /**
     * The backing store starts with room for 16 entries; dispatch reads its content array and size
     * directly.
     */
    val handlers = ObjectVector(arrayOfNulls<CoroutineBody>(16))

    fun dispatch(target: Bounds, continuation: Continuation): Any? {
        val frame: DispatchFrame
        // A resumed frame carries the sign bit in its label.
        if (continuation is DispatchFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            // Clearing the marker brings the label back to 0 or 1 before it is examined.
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = DispatchFrame(this, continuation)
        }
        val result = frame.result
        val label = frame.label
        val count: Int
        val items: Array<Any?>
        val current: Bounds
        var index: Int
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            count = frame.count
            val previous = frame.index
            items = frame.items
            current = frame.argument
            ResultChecks.throwOnFailure(result)
            // Resuming skips the handler that just finished.
            index = previous + 1
        } else {
            ResultChecks.throwOnFailure(result)
            val vector = this.handlers
            items = vector.content
            // Size is read once, so handlers added past this count during a dispatch are not
            // called in that pass; an empty vector returns Unit at once.
            count = vector.size
            current = target
            index = 0
        }
        while (index < count) {
            val handler = items[index] as CoroutineBody
            val action = ArgumentAction(current, 7.toByte())
            frame.argument = current
            frame.items = items
            frame.index = index
            frame.count = count
            // Position and arguments are saved before each call so that a suspension can resume
            // the loop.
            frame.label = 1
            val outcome = SuspendCalls.call(handler, action, frame)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
            index++
        }
        return Unit
    }
}
