package unnamed

import kotlinx.coroutines.flow.SharingStarted

typealias SharingMode = SharingStarted

object SharingModes {
    @JvmField val eagerly: SharingStarted = SharingStarted.Eagerly
    @JvmField val lazily: SharingStarted = SharingStarted.Lazily
}
