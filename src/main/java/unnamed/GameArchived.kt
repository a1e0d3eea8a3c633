package unnamed

/** The game ended on the board being reset, or gave way to another game, and is kept. */
class GameArchived(game: TrackedGame) : GameEvent(game)
