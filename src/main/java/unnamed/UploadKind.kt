package unnamed

/** What an upload says of its game, with the code sent in X-ChessConnect-Status. */
enum class UploadKind(@JvmField val code: String) {
    LIVE("live"),
    FINISHED("finished"),
    DISCARDED("discarded"),
}
