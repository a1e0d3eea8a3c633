package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs body on the receiver under the mutator with the priority. */
class MutateBlock(
    val priority: MutationPriority?,
    val mutex: Mutator,
    val body: SuspendFunction,
    val receiver: Any?,
    completion: Continuation?
) : SuspendFunction {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { mutex.mutateWith(receiver, priority ?: MutationPriority.Default, body) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation)
}
