package unnamed

/**
 * The suspended state of ListenerDispatcher.dispatch: a resume dispatches again from where it
 * stopped.
 */
class DispatchFrame(val owner: ListenerDispatcher, completion: Continuation) : CoroutineResume(completion) {
    var result: Any? = null
    var label = 0
    lateinit var argument: Bounds
    lateinit var items: Array<Any?>
    var index = 0
    var count = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.dispatch(argument, this)
    }
}
