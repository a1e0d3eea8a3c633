package unnamed

import kotlinx.coroutines.channels.ProducerScope

/**
 * Kind 0: on cancellation the source's active entry is removed (its state ended) and the producer's
 * channel closed.
 */
class CancelHandler(private val producer: ProducerScope<Any?>, private val source: ListenerSource, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        check(kind == 0) { "cancel handler kind $kind" }
        source.registry.activeEntry.getAndSet(null)?.state?.end()
        producer.channel.close(cause)
    }
}
