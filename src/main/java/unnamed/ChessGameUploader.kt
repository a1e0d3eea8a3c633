/*
 * Uploads chess games as PGN over HTTP POST, one at a time, from a queue keyed by game id. enqueue
 * stores the entry under a lock and wakes processQueue through a conflated channel. processQueue,
 * launched by the first constructor, takes the oldest pending entry, posts it with upload and
 * reports the result to the listener. It then either waits an increasing delay and retries, or
 * drops the entry. Game metadata travels in custom headers and the PGN text is the request body.
 */
package unnamed

import android.app.Application
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChessGameUploader {
    @JvmField val urlSupplier: Any
    @JvmField val userAgent: Serializable
    @JvmField val listener: Any
    @JvmField val retryDelays: Any
    @JvmField val pendingGames: Serializable
    @JvmField val wakeChannel: Any

    constructor(
        scope: CoroutineScope,
        urlSupplier: UrlSupplier,
        userAgent: String,
        listener: UploadListener,
    ) {
        // Retry waits in milliseconds; the last one is reused for every later attempt.
        val delays = listOf(5000L, 15000L, 30000L, 60000L)
        this.urlSupplier = urlSupplier
        this.userAgent = userAgent
        this.listener = listener
        retryDelays = delays
        // Insertion-ordered, so values.firstOrNull is the longest-queued game; replacing the entry
        // for an existing id keeps its place in that order.
        pendingGames = LinkedHashMap<String, UploadEntry>()
        // Conflated: several enqueues before the loop wakes collapse into one signal, which is
        // enough because the loop rereads the map on every pass.
        wakeChannel = Channel<Unit>(Channel.CONFLATED)
        scope.launch { processQueue() }
    }

    // Keeps the application-level collaborators in the same fields the upload queue uses.
    constructor(
        application: Application,
        config: String,
        callback: Any,
        listener: UploadListener,
        state: UploadState,
    ) {
        urlSupplier = application
        userAgent = config
        this.listener = callback
        retryDelays = listener
        pendingGames = state
        // No processing loop is launched here, unlike the first constructor.
        wakeChannel = UploaderBinding(this)
    }

    /** Queues entry in place of an entry of the same game not yet sent, and wakes the loop. */
    @Suppress("UNCHECKED_CAST")
    fun enqueue(entry: UploadEntry) {
        val pendingGames = pendingGames as LinkedHashMap<String, UploadEntry>
        // A blank user name from the listener becomes null, so no user header is sent.
        val user = entry.user ?: (listener as UploadListener).userName().takeUnless { it.isBlank() }
        synchronized(pendingGames) { pendingGames[entry.id] = entry.copy(user = user) }
        (wakeChannel as Channel<Unit>).trySend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun processQueue() {
        val pendingGames = pendingGames as LinkedHashMap<String, UploadEntry>
        var attempts = 0
        while (true) {
            // Only the map read is locked; the upload runs outside the lock, so enqueue is not
            // blocked meanwhile.
            val pending = synchronized(pendingGames) { pendingGames.values.firstOrNull() }
            if (pending == null) {
                (wakeChannel as Channel<*>).receive()
            } else {
                val endpoint = (urlSupplier as UrlSupplier)()
                // With no endpoint, every queued game is discarded rather than retried.
                if (endpoint.isBlank()) {
                    synchronized(pendingGames) { pendingGames.clear() }
                } else {
                    val outcome = upload(endpoint, pending)
                    (listener as ResultCallback).onResult(outcome.result)
                    if (outcome.retry) {
                        val retryDelays = retryDelays as List<*>
                        val retryDelay =
                            (retryDelays[min(attempts, retryDelays.lastIndex)] as Number).toLong()
                        delay(retryDelay)
                        attempts++
                    } else {
                        synchronized(pendingGames) {
                            // Removed only if the map still holds this very object, so an entry
                            // enqueued for the same game during the upload stays queued and is
                            // sent next.
                            if (pendingGames.get(pending.id) === pending) {
                                pendingGames.remove(pending.id)
                            }
                            attempts = 0
                        }
                    }
                }
            }
        }
    }

    private fun upload(endpoint: String, game: UploadEntry): UploadOutcome {
        try {
            val connection = URL(endpoint).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-chess-pgn; charset=utf-8")
                connection.setRequestProperty("User-Agent", userAgent as String)
                connection.setRequestProperty("X-ChessConnect-Game", game.id)
                connection.setRequestProperty("X-ChessConnect-Status", game.status.code)
                connection.setRequestProperty("X-ChessConnect-Plies", game.plies.toString())
                connection.setRequestProperty("X-ChessConnect-Updated-At", game.updatedAt.toString())
                game.user?.let {
                    connection.setRequestProperty("X-ChessConnect-User", URLEncoder.encode(it, "UTF-8"))
                }
                connection.outputStream.use { it.write(game.pgn.toByteArray(Charsets.UTF_8)) }
                val code = connection.responseCode
                // The body is read fully and discarded; errorStream may be null, hence the safe
                // call.
                val stream = if (code < 400) connection.inputStream else connection.errorStream
                stream?.use { it.readBytes() }
                return when {
                    code in 200..299 ->
                        UploadOutcome(UploadResult(game.id, game.status, true, "HTTP $code"), false)
                    // Server errors, 408 and 429 are retried; every other non-2xx code is
                    // abandoned.
                    code >= 500 || code == 408 || code == 429 ->
                        UploadOutcome(
                            UploadResult(game.id, game.status, false, "HTTP $code, nouvel essai"), true)
                    else ->
                        UploadOutcome(
                            UploadResult(game.id, game.status, false, "HTTP $code, abandonné"), false)
                }
            } finally {
                connection.disconnect()
            }
        } catch (error: MalformedURLException) {
            return UploadOutcome(
                UploadResult(game.id, game.status, false, "URL invalide : ${error.message}"), false)
        } catch (error: IllegalArgumentException) {
            return UploadOutcome(
                UploadResult(game.id, game.status, false, "URL invalide : ${error.message}"), false)
        } catch (error: IOException) {
            return UploadOutcome(
                UploadResult(
                    game.id,
                    game.status,
                    false,
                    "${error.javaClass.simpleName}: ${error.message}, nouvel essai"),
                true)
        }
    }
}
