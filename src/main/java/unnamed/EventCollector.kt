package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Kind 1: each event emitted to the sink. */
class EventCollector(private val sink: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        check(kind == 1) { "collector kind $kind" }
        sink.emit(value)
    }
}
