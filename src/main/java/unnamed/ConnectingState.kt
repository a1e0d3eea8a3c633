package unnamed

/** Connecting, at attempt n of 8. */
data class ConnectingState(@JvmField val attempt: Int) : ConnectionState
