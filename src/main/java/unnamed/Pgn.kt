/*
 * Builds PGN text from a stored game in three parts: tag pairs in insertion order, then the UCI
 * moves replayed from the start position and written in SAN with move numbers, then the result
 * token. The replay relies on Position.legalMoves, san and play to turn each UCI string into
 * notation.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The game as PGN: its tags, then its UCI moves replayed into SAN, then the result. */
fun exportPgn(game: ChessConnectGame): String {
    val date = SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Date(game.startedAt))
    val tags = linkedMapOf(
        "Event" to "ChessConnect",
        "Site" to (game.boardName ?: "?"),
        "Date" to date,
        "Round" to "?",
        "White" to game.white.ifBlank { "?" },
        "Black" to game.black.ifBlank { "?" },
        "Result" to game.status.result,
    )
    if (game.startFen != null) {
        tags["SetUp"] = "1"
        tags["FEN"] = game.startFen
    }
    val text = StringBuilder()
    // Backslashes are escaped before quotes. In the other order, the backslash added before a
    // quote would itself be doubled.
    for ((name, value) in tags) text.append('[').append(name).append(" \"").append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"]\n")
    text.append('\n')
    var position = if (game.startFen == null) Position.INITIAL else Position.fromFen(game.startFen)
    for ((ply, uci) in game.moves.withIndex()) {
        val move = position.legalMoves().firstOrNull { it.toUci() == uci } ?: break
        // A game whose first ply is Black's opens with the ellipsis form, such as "12... Nf6".
        if (position.whiteToMove) text.append(position.fullMoves).append(". ")
        else if (ply == 0) text.append(position.fullMoves).append("... ")
        text.append(position.san(move)).append(' ')
        position = position.play(move)
    }
    return text.append(game.status.result).append('\n').toString()
}
