package unnamed

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the upload server that games are sent to: an HTTP receiver on 127.0.0.1 that keeps
 * every request (method, headers, body) and answers each with the next of the statuses a run
 * queued in [statuses], or with 200 once they are used up.
 */
class UploadServer : AutoCloseable {
    class Request(val method: String, val headers: Map<String, String>, val body: String)

    val requests = CopyOnWriteArrayList<Request>()
    val statuses = ConcurrentLinkedQueue<Int>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
            val body = exchange.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }
            requests += Request(exchange.requestMethod, headers, body)
            val code = statuses.poll() ?: 200
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        start()
    }

    /** The URL to set as the export URL. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/upload"

    override fun close() = server.stop(0)
}
