package unnamed

import kotlin.coroutines.CoroutineContext

object CoroutineCalls {
    @JvmStatic fun intercepted(c: Continuation): Continuation = ContinuationUtils.intercepted(c)

    @JvmStatic fun withContext(context: CoroutineContext, block: BinaryFunction, c: Continuation): Any? = Coroutines.withContext(context, block, c)
}
