package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The resume half of BaseSuspendLambda, in Kotlin so that it overrides resumeWith(Result): as the
 * compiler's own lambdas do, invokeSuspend gets the raw result, and an outcome other than
 * COROUTINE_SUSPENDED, or a thrown exception, resumes the completion.
 */
abstract class CoroutineResume(@JvmField val completion: Continuation?) : Continuation {
    override val context get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Any? = try {
            invokeSuspend(ResultChecks.raw(result.exceptionOrNull(), result.getOrNull()))
                .also { if (it === COROUTINE_SUSPENDED) return }
        } catch (e: Throwable) {
            completion!!.resumeWith(Result.failure(e))
            return
        }
        completion!!.resumeWith(Result.success(outcome))
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
