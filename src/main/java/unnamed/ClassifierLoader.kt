/*
 * Runs the owner's load through Suspending.call, with the second argument as its continuation.
 */
package unnamed

/** Loads the owner's text classifier. */
class ClassifierLoader(private val owner: ClassifierOwner, completion: Continuation?, kind: Byte) : SuspendFunction {
    override fun invoke(scope: Any?, c: Any?): Any? = Suspending.call(c as Continuation) { owner.load() }
}
