package unnamed

/** The state of a game, with its PGN result text. */
enum class GameStatus(@JvmField val result: String) {
    ONGOING("*"),
    WHITE_WINS("1-0"),
    BLACK_WINS("0-1"),
    DRAW("1/2-1/2"),
}
