/*
 * Extension that exposes a shared flow's live subscriber count as a StateFlow.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

fun MutableSharedFlow<Any?>.subscriptionCount(): StateFlow<Int> = subscriptionCount
