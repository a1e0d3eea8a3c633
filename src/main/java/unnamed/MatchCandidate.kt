package unnamed

/**
 * A way to reach an observed board: take back offset moves, then play moves; seenBefore is 1 when
 * a two-move path passes through a recently seen board.
 */
class MatchCandidate(@JvmField val offset: Int, @JvmField val seenBefore: Int, @JvmField val moves: List<Move>)
