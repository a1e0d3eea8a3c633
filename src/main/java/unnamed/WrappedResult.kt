package unnamed

/** The failed Result that carries the error. */
fun WrappedResult(error: Throwable): Result<Any?> = Result.failure(error)
