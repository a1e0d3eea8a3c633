package unnamed

/** Reads a watched state (kind names the lambda class it was compiled into). */
class StateReader(private val state: WatchedState?, kind: Int) : () -> Any? {
    override fun invoke(): Any? = state!!.value
}
