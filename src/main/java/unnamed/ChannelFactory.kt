package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object ChannelFactory {
    /**
     * Channel(capacity, overflow); mask marks the arguments left at their defaults (4: no
     * undelivered-element handler).
     */
    @JvmStatic fun create(capacity: Int, mask: Int, overflow: BufferOverflow): Channel<Any?> = Channel(capacity, overflow)
}
