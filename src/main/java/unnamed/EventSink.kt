package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

typealias EventSink = FlowCollector<Any?>

fun EventSink.emit(value: Any?, continuation: Continuation): Any? = (suspend { emit(value) }).startCoroutineUninterceptedOrReturn(continuation)
