package unnamed

typealias ReceiveChannel = kotlinx.coroutines.channels.ReceiveChannel<Any?>
