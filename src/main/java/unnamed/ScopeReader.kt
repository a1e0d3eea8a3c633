package unnamed

/** Reads the motion duration scale of a scope. */
class ScopeReader(private val scope: CoroutineScope2?, kind: Byte) : () -> Any? {
    override fun invoke(): Any? = MotionScale.of(scope!!.coroutineContext)
}
