package unnamed

/** Reads a watched state (kind names the lambda class it was compiled into). */
class StateReader(val state: WatchedState?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state!!.value
}
