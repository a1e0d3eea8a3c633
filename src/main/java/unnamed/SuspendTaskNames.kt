package unnamed

import kotlinx.coroutines.Deferred

// SuspendTask's names for kotlinx.coroutines things and for the toolkit stand-ins they are.

fun Deferred<Any?>.await(c: Continuation): Any? = Suspending.call(c) { await() }
