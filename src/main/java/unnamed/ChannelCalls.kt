package unnamed

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

// kotlinx.coroutines members as the hand-compiled lambdas call them, with their continuation last.

fun <E> kotlinx.coroutines.channels.ReceiveChannel<E>.receive(c: Continuation): Any? = Suspending.call(c) { receive() }

fun Job.join(c: Continuation): Any? = Suspending.call(c) { join() }

fun kotlin.coroutines.Continuation<*>.currentContext(): CoroutineContext = context
