package unnamed

/** A reading handed to a message sink, as an element or an extended element. */
sealed class Message(val reading: Reading)
