package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

typealias SharedTarget = MutableSharedFlow<Any?>

fun SharedTarget.subscriptionCount(): StateFlow<Int> = subscriptionCount
