package unnamed

/** The board could not be reached, or the link was lost: the message shown. */
data class ErrorState(@JvmField val message: String) : ConnectionState
