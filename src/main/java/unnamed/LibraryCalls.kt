/*
 * Extension functions that run coroutine suspend calls (collect, hasNext, send, receive, join)
 * from code that holds an explicit continuation, each through Suspending.call. getValue reads a
 * StateFlow's current value without suspending.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// The library's suspend calls as the compiled files make them, with the caller's continuation.

fun <T> Flow<T>.collect(collector: FlowCollector<T>, continuation: Continuation): Any? =
    Suspending.call(continuation) { collect(collector) }

/**
 * Must come before each next on the iterator; it suspends until an element arrives or the channel
 * closes.
 */
fun ChannelIterator<*>.hasNext(continuation: Continuation): Any? =
    Suspending.call(continuation) { hasNext() }

fun <E> SendChannel<E>.send(element: E, continuation: Continuation): Any? =
    Suspending.call(continuation) { send(element) }

fun <E> kotlinx.coroutines.channels.ReceiveChannel<E>.receive(c: Continuation): Any? = Suspending.call(c) { receive() }

fun Job.join(c: Continuation): Any? = Suspending.call(c) { join() }

fun <T> StateFlow<T>.getValue(): T = value
