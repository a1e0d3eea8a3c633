package unnamed

/** The result of one upload, and whether it is retried. */
data class UploadOutcome(@JvmField val result: UploadResult, @JvmField val retry: Boolean)
