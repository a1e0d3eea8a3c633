package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Lambdas bound to two values, chosen by kind: 8 removes a bring request from its queue on
 * cancellation, 20 scrolls a nested scope by each event through the scroll session.
 */
class BoundLambda(val first: Any?, val second: Any?, val kind: Int) : FlowCollector<Any?> {
    fun cancelled(cause: Throwable?) {
        (first as ContentScrollNode.RequestQueue).requests.remove(second)
    }

    override suspend fun emit(value: Any?) {
        (second as ScrollSession).scrollBy(first as NestedScope, value as Float)
    }
}
