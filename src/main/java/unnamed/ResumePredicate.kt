package unnamed

/** The motion loop's wait: a duration scale above zero. */
class ResumePredicate(arity: Int, completion: Continuation?) : SuspendFunction {
    override fun invoke(scale: Any?, c: Any?): Any? = scale as Float > 0f
}
