package unnamed

/** What one upload of a game ended in, as shown to the user. */
data class UploadResult(
    @JvmField val id: String,
    @JvmField val status: UploadKind,
    @JvmField val success: Boolean,
    @JvmField val message: String,
)
