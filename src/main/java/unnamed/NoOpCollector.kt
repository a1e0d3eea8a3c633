/*
 * A flow collector whose block ignores every value emitted to it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

object NoOpCollector {
    @JvmField val instance: FlowCollector<Any?> = FlowCollector {}
}
