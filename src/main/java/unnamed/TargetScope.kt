package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** A scope that carries the shared target its block sends to. */
class TargetScope(val target: SharedTarget?, override val coroutineContext: CoroutineContext) : CoroutineScope
