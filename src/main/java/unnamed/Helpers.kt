package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object Helpers {
    @JvmStatic fun handle(target: HandlerTarget, input: HandlerInput, c: Continuation): Any? =
        (suspend { target.handler(input) }).startCoroutineUninterceptedOrReturn(c)

    @JvmStatic fun convert(request: SourceRequest): Any? = request.convert(request.value)
}
