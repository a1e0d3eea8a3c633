package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

/** A CompletableDeferred under its short name; P attaches it to a parent job (none when null). */
class ik private constructor(private val deferred: CompletableDeferred<Any?>) : CompletableDeferred<Any?> by deferred {
    constructor(active: Boolean) : this(CompletableDeferred<Any?>())

    fun P(parent: Job?) {
        parent?.invokeOnCompletion { deferred.cancel() }
    }
}
