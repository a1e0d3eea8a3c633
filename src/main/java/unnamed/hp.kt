package unnamed

/** delay under its short name. */
object hp {
    @JvmStatic fun n(ms: Long, continuation: Continuation): Any? = Coroutines.delay(ms, continuation)
}
