package unnamed

/** The board's battery level, and whether it charges (null when the board does not say). */
data class BatteryMessage(@JvmField val percent: Int, @JvmField val charging: Boolean?) : BoardMessage
