package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/** A scope that carries the shared target its block sends to. */
class TargetScope(val target: MutableSharedFlow<Any?>?, override val coroutineContext: CoroutineContext) : CoroutineScope
