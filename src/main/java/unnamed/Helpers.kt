/*
 * Runs a target's suspend handler on its input, and converts a request's own value.
 */
package unnamed

object Helpers {
    @JvmStatic fun handle(target: HandlerTarget, input: HandlerInput, c: Continuation): Any? =
        Suspending.call(c) { target.handler(input) }

    @JvmStatic fun convert(request: SourceRequest): Any? = request.convert(request.value)
}
