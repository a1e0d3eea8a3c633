package unnamed

/** A well-formed message the app has no use for (clock, serial number, version, ...). */
data class IgnoredMessage(@JvmField val id: Int, @JvmField val size: Int) : BoardMessage
