package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 1: interactions into a state holder, true while a begun interaction has not ended. Kind 2:
 * each value into a receiver.
 */
class CollectorLambda(private val target: Any?, private val kind: Int) : FlowCollector<Any?> {
    private val pending by lazy { FlowCollectorLambda(ArrayList<Any?>(), (target as StateHolder).state, 3) }

    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> pending.emit(value)
            2 -> (target as MutableState).setValue(value)
            else -> throw IllegalArgumentException("collector kind $kind")
        }
    }
}
