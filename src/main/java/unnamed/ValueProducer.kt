package unnamed

import kotlinx.coroutines.CoroutineScope

/** Makes a run's value from its scope. */
fun interface ValueProducer {
    fun produce(scope: CoroutineScope): Any?
}
