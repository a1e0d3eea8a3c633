package unnamed

/** Stands in for the UI toolkit's scroll block that scrolls its scope (the receiver) by offset. */
class ScrollByBlock(@JvmField val offset: Long, completion: Continuation?) : BaseSuspendLambda(2, completion), SuspendFunction {
    @JvmField var scope: Any? = null

    override fun create(completion: Continuation?, value: Any?): Continuation = ScrollByBlock(offset, completion).also { it.scope = value }

    override fun invokeSuspend(o: Any?): Any? {
        ResultChecks.throwOnFailure(o)
        (scope as OffsetScrollScope).scrollBy(offset)
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation, p1) as ScrollByBlock).invokeSuspend(Unit)
}
