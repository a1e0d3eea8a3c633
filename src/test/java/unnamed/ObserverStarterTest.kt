/*
 * Checks that ObserverStarter, run as an ordinary suspend call, waits for the owner's ready job
 * and then hands the saved entry's name and timestamp to the restorer before marking the owner
 * restored. With no entry or no restorer it finishes at once and still marks the owner restored. A
 * restorer that throws lets the error out and leaves the flag false.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ObserverStarterTest {
    private val restoredWith = mutableListOf<Pair<String, Long>>()
    private val entry = BoardService.Entry("board", Timestamp(7L))
    /**
     * The yield makes each restore really suspend before it records, so the starter has to resume
     * properly instead of getting a result straight away.
     */
    private val restorer = BoardService.Restorer { name, stamp, c ->
        suspend { yield(); restoredWith += name to stamp }.startCoroutineUninterceptedOrReturn(c)
    }

    /**
     * Turns the starter's continuation-passing form into an ordinary suspend call: whatever invoke
     * returns, a result or the suspension marker, becomes this call's return.
     */
    private suspend fun start(owner: BoardService): Any? = suspendCoroutineUninterceptedOrReturn { ObserverStarter(owner, it).invoke(it) }

    @Test fun waitsUntilReadyThenRestoresTheSavedEntry() = runBlocking<Unit> {
        val ready = Job()
        val owner = BoardService(ready, entry, restorer)
        val starting = launch { start(owner) }
        // Lets the launched start run until it blocks on the ready job, which is not yet complete.
        yield()
        assertFalse(owner.restored)
        ready.complete()
        starting.join()
        assertEquals(listOf("board" to 7L), restoredWith)
        assertTrue(owner.restored)
    }

    @Test fun marksRestoredWithoutAnEntryOrARestorer() = runBlocking<Unit> {
        val ready = Job().apply { complete() }
        listOf(BoardService(ready, null, restorer), BoardService(ready, entry, null)).forEach {
            // Unit here means the call returned without a restore, which is why restoredWith is
            // still empty afterwards.
            assertEquals(Unit, start(it))
            assertTrue(it.restored)
        }
        assertTrue(restoredWith.isEmpty())
    }

    @Test fun aFailedRestoreLeavesItUnrestored() = runBlocking<Unit> {
        val failing = BoardService.Restorer { _, _, c -> suspend { yield(); error("restore failed") }.startCoroutineUninterceptedOrReturn(c) }
        val owner = BoardService(Job().apply { complete() }, entry, failing)
        assertEquals("restore failed", runCatching { start(owner) }.exceptionOrNull()?.message)
        assertFalse(owner.restored)
    }
}
