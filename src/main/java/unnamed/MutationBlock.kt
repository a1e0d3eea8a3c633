package unnamed

/** The block a mutation runs: [block] with the mutator as its receiver. */
class MutationBlock(private val block: SuspendFunction, private val mutator: Mutator, completion: Continuation?, kind: Byte) : SuspendFunction {
    override fun invoke(p1: Any?, c: Any?): Any? = block(mutator, c)
}
