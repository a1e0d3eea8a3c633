package unnamed

typealias QueueChannel = kotlinx.coroutines.channels.Channel<Any?>
