package unnamed

/** The game was taken back to its start and is dropped. */
class GameDiscarded(game: TrackedGame) : GameEvent(game)
