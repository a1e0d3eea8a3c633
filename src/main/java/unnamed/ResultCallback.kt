package unnamed

/** Gets the result of each upload. */
fun interface ResultCallback {
    fun onResult(result: UploadResult)
}
