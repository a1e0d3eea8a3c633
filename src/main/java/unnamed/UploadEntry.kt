package unnamed

/** One game to upload: its PGN, kind, plies, update time and user. */
data class UploadEntry(
    @JvmField val id: String,
    @JvmField val status: UploadKind,
    @JvmField val pgn: String,
    @JvmField val plies: Int,
    @JvmField val updatedAt: Long,
    @JvmField val user: String?,
)
