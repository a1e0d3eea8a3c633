package unnamed

typealias ValueCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
