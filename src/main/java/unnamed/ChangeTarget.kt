package unnamed

import kotlinx.coroutines.CoroutineScope

/** Receives each value of a watched state, with the scope it was collected in. */
fun interface ChangeTarget {
    fun onChange(value: Any?, scope: CoroutineScope?)
}
