package unnamed

/** A pending sensor reading. */
interface Reading
