package unnamed

/** Stands in for the UI toolkit's scroll block that scrolls its scope (the receiver) by offset. */
class r31(@JvmField val offset: Long, completion: go?) : CoroutineBase2(2, completion), o20 {
    @JvmField var scope: Any? = null

    override fun o(completion: go?, value: Any?): go = r31(offset, completion).also { it.scope = value }

    override fun q(o: Any?): Any? {
        dp.P(o)
        (scope as y31).scrollBy(offset)
        return yj1.a
    }

    override fun g(p1: Any?, p2: Any?): Any? = (o(p2 as go, p1) as r31).q(yj1.a)
}
