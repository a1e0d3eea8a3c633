package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** A scope that carries the shared target its block sends to. */
class TargetScope(val target: MutableSharedFlow<Any?>?, override val coroutineContext: CoroutineContext) : CoroutineScope
