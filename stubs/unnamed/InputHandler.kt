package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel

// Stands in for the toolkit's input handler node: the channel its events arrive on, the mutator
// current for them, the job of its receive loop, and what handling an event does (run under the
// mutator with user-input priority).
class InputHandler(@JvmField val events: ReceiveChannel<InputEvent>, @JvmField var mutator: Mutator, private val onEvent: (Mutator, InputEvent?) -> Unit) {
    @JvmField var activeJob: Job? = null

    fun handle(mutator: Mutator?, event: InputEvent?, c: Continuation): Any? =
        Suspending.call(c) { mutator!!.mutateWith(null, MutationPriority.UserInput) { _, _ -> onEvent(mutator, event) } }
}
