package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class ListenerDispatcherTest {
    private val dispatcher = ListenerDispatcher()
    private val target = Bounds(1f, 2f, 3f, 4f)
    private val seen = mutableListOf<String>()

    @Suppress("UNCHECKED_CAST")
    private fun handler(name: String, block: suspend () -> Unit = {}): SuspendFunction {
        val handler: suspend (Any?) -> Unit = { action -> block(); seen += name + ((action as () -> Any?)() === target) }
        return handler as SuspendFunction
    }

    private suspend fun dispatch(): Any? = suspendCoroutineUninterceptedOrReturn { dispatcher.dispatch(target, it) }

    @Test fun handsTheTargetToEachHandlerPresentAtTheStart() = runBlocking<Unit> {
        dispatcher.handlers.add(handler("first") { dispatcher.handlers.add(handler("late")); yield() })
        dispatcher.handlers.add(handler("second"))
        assertEquals(Unit, dispatch())
        assertEquals(listOf("firsttrue", "secondtrue"), seen)
    }

    @Test fun aHandlerFailingAfterItSuspendedEndsTheDispatch() = runBlocking<Unit> {
        dispatcher.handlers.add(handler("first") { yield(); error("handler failed") })
        dispatcher.handlers.add(handler("second"))
        assertEquals("handler failed", runCatching { dispatch() }.exceptionOrNull()?.message)
        assertEquals(emptyList<String>(), seen)
    }
}
