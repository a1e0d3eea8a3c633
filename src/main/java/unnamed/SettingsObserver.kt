package unnamed

import android.database.ContentObserver
import android.os.Handler
import kotlinx.coroutines.channels.Channel

/** Signals each change of the observed setting on channel. */
class SettingsObserver(private val channel: Channel<Unit>, handler: Handler?) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        channel.trySend(Unit)
    }
}
