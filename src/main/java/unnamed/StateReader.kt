package unnamed

/** Reads a watched state (kind names the lambda class it was compiled into). */
class StateReader(private val state: ValueProvider?, kind: Int) : () -> Any? {
    override fun invoke(): Any? = state!!.value
}
