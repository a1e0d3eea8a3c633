package unnamed

/** What the tracker did with the current game after a board. */
sealed class GameEvent(@JvmField val game: TrackedGame)
