/*
 * Waits for the owning service to be ready, restores a saved entry through the restorer when both
 * exist, and then sets owner.restored. The flag is set on every completion that does not throw,
 * even when there is no entry or no restorer.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ObserverStarter : BaseSuspendLambda, SuspendFunction1 {
    /**
     * Resume label: 1 after awaitReady, 2 after restore.
     */
    var state: Byte = 0
    val owner: BoardService

    constructor(owner: BoardService, completion: Continuation) : super(1, completion) {
        this.owner = owner
    }

    override fun invoke(completion: Any?): Any? {
        // Each invoke runs a new instance, so state always starts at 0.
        return ObserverStarter(owner, completion as Continuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = state.toInt()
        val unit = Unit
        val owner = this.owner
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                // A resume after restore only checks the result and marks the owner restored.
                if (label == 2) {
                    ResultChecks.throwOnFailure(result)
                    owner.restored = true
                    return unit
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            this.state = 1
            if (owner.awaitReady(this) === suspended) {
                return suspended
            }
        }
        val entry = owner.savedEntry()
        // Without a saved entry or a restorer, the restore step is skipped.
        if (entry != null) {
            val name = entry.name as String
            val stamp = (entry.stamp as Timestamp).value
            val restorer = owner.restorer
            if (restorer != null) {
                this.state = 2
                val restoreResult = restorer.restore(name, stamp, this)
                // Non-suspended results are reduced to Unit, so only a suspended restore returns
                // here.
                if ((if (restoreResult !== suspended) unit else restoreResult) === suspended) {
                    return suspended
                }
            }
        }
        owner.restored = true
        return unit
    }
}
