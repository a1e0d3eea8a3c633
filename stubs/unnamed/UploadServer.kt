package unnamed

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the upload server that games are sent to: an HTTP receiver on 127.0.0.1 that keeps
 * every request (method, path, headers, body) and answers each with the next of the statuses a run
 * queued in [statuses], or with [status] once they are used up.
 */
class UploadServer : AutoCloseable {
    class Request(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    val requests = CopyOnWriteArrayList<Request>()
    val statuses = java.util.concurrent.ConcurrentLinkedQueue<Int>()

    @Volatile var status = 200

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
            val body = exchange.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }
            requests += Request(exchange.requestMethod, exchange.requestURI.path, headers, body)
            val code = statuses.poll() ?: status
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        start()
    }

    /** The URL to set as the export URL. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/upload"

    override fun close() = server.stop(0)
}
