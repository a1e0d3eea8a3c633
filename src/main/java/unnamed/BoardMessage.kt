package unnamed

/** A message from the e-board, decoded by BoardMessageDecoder. */
sealed interface BoardMessage
