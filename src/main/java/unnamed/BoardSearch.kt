package unnamed

/**
 * The search and pairing dialog: the boards found, the board being paired with its attempt, a
 * message.
 */
data class BoardSearch(
    @JvmField val scanning: Boolean = true,
    @JvmField val found: List<PairedBoard> = emptyList(),
    @JvmField val pairingAddress: String? = null,
    @JvmField val attempt: Int = 0,
    @JvmField val message: String? = null,
) {
    companion object {
        /** The compiled copy: a set bit i of mask keeps field i. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun copyWith(search: BoardSearch, v0: Any?, v1: Any?, v2: Any?, v3: Any?, v4: Any?, mask: Int): BoardSearch {
            fun <T> pick(bit: Int, value: Any?, kept: T): T = if (mask and (1 shl bit) != 0) kept else value as T
            return BoardSearch(
                pick(0, v0, search.scanning), pick(1, v1, search.found), pick(2, v2, search.pairingAddress),
                pick(3, v3, search.attempt), pick(4, v4, search.message),
            )
        }
    }
}
