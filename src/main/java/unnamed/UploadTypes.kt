package unnamed

typealias UrlSupplier = () -> String
typealias UploadState = java.util.LinkedHashMap<String, UploadEntry>

/**
 * Gives the user name for entries that carry none, and gets every upload's result, which the app
 * log keeps.
 */
fun interface UploadListener : ResultCallback {
    fun userName(): String

    override fun onResult(result: UploadResult) =
        AppLog.d("GameUploader", "Upload of ${result.id} (${result.status.code}): ${result.message}")
}
