package unnamed

import kotlinx.coroutines.CoroutineScope

/** Reads the motion duration scale of a scope. */
class ScopeReader(private val scope: CoroutineScope?, kind: Byte) : () -> Any? {
    override fun invoke(): Any? = MotionScale.of(scope!!.coroutineContext)
}
