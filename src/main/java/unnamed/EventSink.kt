package unnamed

import kotlinx.coroutines.flow.FlowCollector

typealias EventSink = FlowCollector<Any?>

fun EventSink.emit(value: Any?, continuation: Continuation): Any? = Suspending.call(continuation) { emit(value) }
