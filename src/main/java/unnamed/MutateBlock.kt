package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs body on the receiver under the mutator with the priority. */
class MutateBlock(
    private val priority: MutationPriority?,
    private val mutex: Mutator,
    private val body: SuspendFunction,
    private val receiver: Any?,
    completion: Continuation?
) : SuspendFunction {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { mutex.mutateWith(receiver, priority ?: MutationPriority.Default, body) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation)
}
