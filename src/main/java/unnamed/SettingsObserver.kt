package unnamed

import kotlinx.coroutines.channels.Channel
import android.database.ContentObserver
import android.os.Handler

/** Signals each change of the observed setting on channel. */
class SettingsObserver(private val channel: Channel<Unit>, handler: Handler?) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        channel.trySend(Unit)
    }
}
