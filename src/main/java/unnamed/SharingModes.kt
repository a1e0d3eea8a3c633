/*
 * Static fields holding the Eagerly and Lazily sharing starts for Java callers.
 */
package unnamed

import kotlinx.coroutines.flow.SharingStarted

object SharingModes {
    @JvmField val eagerly: SharingStarted = SharingStarted.Eagerly
    @JvmField val lazily: SharingStarted = SharingStarted.Lazily
}
