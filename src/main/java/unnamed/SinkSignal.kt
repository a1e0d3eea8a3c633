package unnamed

/** A signal that a sink receives. */
interface SinkSignal
