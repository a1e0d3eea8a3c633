package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The library's suspend calls as the compiled files make them, with the caller's continuation.

typealias UpdateChannel = Channel<Unit>
typealias SendScope = ProducerScope<Any?>
typealias ReceiveIterator = ChannelIterator<Any?>

fun ReceiveIterator(channel: UpdateChannel): ReceiveIterator = channel.iterator()

fun <T> Flow<T>.collect(collector: FlowCollector<T>, continuation: Continuation): Any? =
    suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(continuation)

fun ChannelIterator<*>.hasNext(continuation: Continuation): Any? =
    suspend { hasNext() }.startCoroutineUninterceptedOrReturn(continuation)

fun <E> SendChannel<E>.send(element: E, continuation: Continuation): Any? =
    suspend { send(element) }.startCoroutineUninterceptedOrReturn(continuation)

fun <T> StateFlow<T>.getValue(): T = value

/** compareAndSet under its short name. */
fun <T> MutableStateFlow<T>.h(expect: T, update: T): Boolean = compareAndSet(expect, update)
