package unnamed

/** The link to the board: BoardDisconnected, ConnectingState, ConnectedState or ErrorState. */
interface ConnectionState
