package unnamed

typealias MessageSink = kotlinx.coroutines.flow.FlowCollector<Message>
