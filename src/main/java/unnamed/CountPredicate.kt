package unnamed

/** The lazy start's wait: a subscription count above zero. */
class CountPredicate(arity: Int, completion: Continuation?) : SuspendFunction {
    override fun invoke(count: Any?, c: Any?): Any? = count as Int > 0
}
