package unnamed

/**
 * A move between two squares (a8 = 0 to h1 = 63); promotion is the lowercase letter of the new
 * piece.
 */
data class Move(@JvmField val from: Int, @JvmField val to: Int, @JvmField val promotion: Char? = null) {
    fun toUci(): String = Position.squareName(from) + Position.squareName(to) + (promotion ?: "")
}
