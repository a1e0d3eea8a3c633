package unnamed

object MoveText {
    /** The piece placement field of a FEN for a 64-square board string, or "-" for none. */
    @JvmStatic
    fun format(squares: String?): String {
        if (squares == null) return "-"
        return squares.chunked(8).joinToString("/") { rank ->
            rank.replace(Regex("\\.+")) { it.value.length.toString() }
        }
    }
}
