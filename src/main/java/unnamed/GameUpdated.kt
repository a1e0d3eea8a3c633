package unnamed

/** The game gained or lost moves. */
class GameUpdated(game: TrackedGame) : GameEvent(game)
