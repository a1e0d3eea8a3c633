package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED as SUSPENDED

// The coroutine names of the files, as the kotlin and kotlinx.coroutines things they stand for.
typealias Continuation = kotlin.coroutines.Continuation<Any?>
typealias ContinuationHandle = Continuation
typealias go = Continuation
typealias BaseSuspendLambda = CoroutineBase2
typealias bc1 = CoroutineBase2
typealias a01 = CoroutineBase2
typealias CoroutineScope2 = kotlinx.coroutines.CoroutineScope
typealias ScopeHandle = kotlinx.coroutines.CoroutineScope
typealias sp = kotlinx.coroutines.CoroutineScope
typealias SuspendFunction = (Any?, Any?) -> Any?
typealias SuspendFunction1 = (Any?) -> Any?
typealias BinaryFunction = (Any?, Any?) -> Any?
typealias CoroutineState = CoroutineSingletons
typealias SuspendMarker = CoroutineSingletons
typealias up = CoroutineSingletons
typealias UnitMarker = UnitValue
typealias CoroutineCalls = Coroutines
typealias ContinuationUtils = Coroutines

/** A suspend lambda under its short name: g is invoke. */
interface o20 : (Any?, Any?) -> Any? {
    fun g(p1: Any?, p2: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?): Any? = g(p1, p2)
}

object CoroutineSingletons {
    @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED
}

object UnitValue {
    @JvmField val INSTANCE: Unit = Unit
}

object UnitResult {
    @JvmField val instance: Unit = Unit
}

object yj1 {
    @JvmField val a: Unit = Unit
}

object Errors {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    /** Reached after a call that never returns normally, as compiled code throws there. */
    @JvmStatic fun nothingValue(): Nothing = throw ResultChecks.nothingValue()

    @JvmStatic fun unsupportedPolicy(): Nothing = throw UnsupportedOperationException("infinite animation policy")

    @JvmStatic fun unsupported(): Nothing = unsupportedPolicy()
}

object Checks {
    @JvmStatic fun failState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = a == b
}

/**
 * An alignment lambda of the toolkit's arrangements (kind), whose companion l is "resume before
 * invoke".
 */
class ha(@JvmField val kind: Byte) {
    companion object {
        @JvmStatic fun l(message: String): Nothing = throw IllegalStateException(message)
    }
}
