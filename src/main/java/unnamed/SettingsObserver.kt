package unnamed

import android.database.ContentObserver
import android.os.Handler

/** Signals each change of the observed setting on channel. */
class SettingsObserver(private val channel: UpdateChannel, handler: Handler?) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        channel.trySend(Unit)
    }
}
