package unnamed

object Launchers {
    /** Runs the block with the input scope as its receiver. */
    @JvmStatic fun run(scope: GestureTarget, block: ScopedBlock, c: Continuation): Any? = block(scope, c)
}
