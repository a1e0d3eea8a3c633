package unnamed

/** A status the view model reports about the board. */
enum class Request {
    ILLEGAL_MOVE,
}
