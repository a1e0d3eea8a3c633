package unnamed

/** Runs body on the receiver under the mutator with the priority. */
class MutateBlock(
    private val priority: MutationPriority?,
    private val mutex: Mutator,
    private val body: SuspendFunction,
    private val receiver: Any?,
    completion: Continuation?
) : SuspendFunction {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        Suspending.call(continuation as Continuation) { mutex.mutateWith(receiver, priority ?: MutationPriority.Default, body) }
}
