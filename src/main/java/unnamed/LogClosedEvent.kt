package unnamed

/** The board log was closed. */
class LogClosedEvent(time: Long) : BoardEvent(time)
