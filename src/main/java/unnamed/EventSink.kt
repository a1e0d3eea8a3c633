/*
 * Lets Java code call emit by passing its continuation explicitly.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

fun FlowCollector<Any?>.emit(value: Any?, continuation: Continuation): Any? = Suspending.call(continuation) { emit(value) }
