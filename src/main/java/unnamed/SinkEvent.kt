package unnamed

/** An interaction event that a sink receives. */
interface SinkEvent
