package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * The producer coroutine of a channel flow: runs its block on the channel, closes it when the block
 * ends and is cancelled with it.
 */
class ProducerJob(parentContext: CoroutineContext, private val queue: Channel<Any?>) : ProducerScope<Any?>, Channel<Any?> by queue {
    private var job: Job? = null

    override val channel: SendChannel<Any?> get() = this
    override var coroutineContext: CoroutineContext = parentContext
        private set

    fun start(mode: CoroutineStart, receiver: Any?, block: SuspendFunction) {
        job = CoroutineScope(coroutineContext).launch(start = mode) {
            this@ProducerJob.coroutineContext = this.coroutineContext
            Suspending.run { block(receiver, it) }
        }.apply { invokeOnCompletion { queue.close(it) } }
    }

    override fun cancel(cause: CancellationException?) {
        job?.cancel(cause)
        queue.cancel(cause)
    }
}
