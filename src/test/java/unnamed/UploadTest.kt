/*
 * Runs the uploader against a local UploadServer whose queued statuses decide each response. Work
 * runs on an IO scope with a SupervisorJob. Each test checks the results given to the listener,
 * plus the headers and bodies the server received.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private val server = UploadServer()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * A CopyOnWriteArrayList lets the test thread read results while IO threads add to it.
     */
    private val results = CopyOnWriteArrayList<UploadResult>()
    /**
     * A var read through the URL lambda, so a test can blank it and restore it between enqueues.
     */
    private var url = server.url
    private val uploader = ChessGameUploader(scope, { url }, "ChessConnect/test", object : UploadListener {
        override fun userName() = "Zoé"
        override fun onResult(result: UploadResult) { results += result }
    })

    @After
    fun close() {
        scope.cancel()
        server.close()
    }

    private fun entry(id: String, plies: Int = 1, user: String? = null) =
        UploadEntry(id, UploadKind.LIVE, "1. e4 *\n", plies, 1000L + plies, user)

    /**
     * Polls every 20 ms for up to 20 s, then asserts the count exactly, so too many results fail
     * as well as too few.
     */
    private fun waitFor(count: Int, what: () -> Int) {
        val end = System.currentTimeMillis() + 20000
        while (what() < count && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(count, what())
    }

    @Test
    fun aServerErrorIsRetriedUntilTheUploadSucceeds() {
        // One 503 is queued, so the first attempt reports a retry and the second succeeds. The
        // second request must carry the user name percent-encoded as UTF-8, the kind in lower case
        // and the entry's body.
        server.statuses += 503
        uploader.enqueue(entry("g1"))
        waitFor(2) { results.size }
        assertEquals("HTTP 503, nouvel essai", results[0].message)
        assertTrue(results[1].success)
        assertEquals(listOf("g1", "g1"), server.requests.map { it.headers["x-chessconnect-game"] })
        val headers = server.requests[1].headers
        assertEquals("Zo%C3%A9", headers["x-chessconnect-user"])
        assertEquals("live", headers["x-chessconnect-status"])
        assertEquals("ChessConnect/test", headers["user-agent"])
        assertEquals("1. e4 *\n", server.requests[1].body)
    }

    @Test
    fun codesAreRetriedOrAbandonedByTheirKind() {
        server.statuses.addAll(listOf(404, 200))
        uploader.enqueue(entry("lost"))
        waitFor(1) { results.size }
        uploader.enqueue(entry("g2"))
        waitFor(2) { results.size }
        assertEquals("HTTP 404, abandonné", results[0].message)
        // The 404 gets no second request, so the queued 200 answers g2.
        assertEquals(listOf("lost", "g2"), server.requests.map { it.headers["x-chessconnect-game"] })
    }

    @Test
    fun aBlankUrlDropsTheQueueAndANewerEntryReplacesAnUnsentOne() {
        // The entry enqueued under a blank URL must never reach the server, which only ever sees
        // g4.
        url = " "
        uploader.enqueue(entry("dropped"))
        Thread.sleep(300)
        url = server.url
        uploader.enqueue(entry("g4", 1, "Ann"))
        uploader.enqueue(entry("g4", 2, "Ann"))
        val end = System.currentTimeMillis() + 20000
        while (server.requests.lastOrNull()?.headers?.get("x-chessconnect-plies") != "2" && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(server.requests.all { it.headers["x-chessconnect-game"] == "g4" })
        assertEquals("2", server.requests.last().headers["x-chessconnect-plies"])
        assertEquals("Ann", server.requests.last().headers["x-chessconnect-user"])
    }
}
