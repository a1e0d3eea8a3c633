/*
 * Default channel capacity: the library's buffered size, not a fixed number.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

object ChannelDefaults {
    @JvmField val capacity: Int = Channel.BUFFERED
}
