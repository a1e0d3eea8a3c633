package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

// Stands in for the body of the toolkit's snapshotFlow: emits what the reader reads, then again
// after each apply of the global snapshot that changed it.
class SnapshotFlowBlock(val reader: () -> Any?, completion: Continuation?) : SuspendFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: Any?, continuation: Any?): Any? =
        Suspending.call(continuation as Continuation) { run(collector as FlowCollector<Any?>) }

    private suspend fun run(collector: FlowCollector<Any?>) {
        val applied = Channel<Unit>(Channel.CONFLATED)
        val unregister = SnapshotState.registerApplyObserver { applied.trySend(Unit) }
        try {
            var last = reader()
            collector.emit(last)
            while (true) {
                applied.receive()
                val value = reader()
                if (value != last) {
                    last = value
                    collector.emit(value)
                }
            }
        } finally {
            unregister()
        }
    }
}
