package unnamed

import kotlinx.coroutines.Dispatchers

object DispatcherHolder {
    @JvmField val DEFAULT = Dispatchers.Default
}
