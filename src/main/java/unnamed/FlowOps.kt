/*
 * Applies distinctUntilChanged, so repeated equal values pass through once.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object FlowOps {
    @JvmStatic fun adapt(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()
}
