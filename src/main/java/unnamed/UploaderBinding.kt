package unnamed

/** The uploader as bound to the application. */
class UploaderBinding(@JvmField val uploader: ChessGameUploader)
