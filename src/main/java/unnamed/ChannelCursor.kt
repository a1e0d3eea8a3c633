package unnamed

import kotlinx.coroutines.channels.ChannelIterator

typealias ChannelCursor = ChannelIterator<Any?>

fun ChannelCursor(channel: ReceiveChannel): ChannelCursor = channel.iterator()
