package unnamed

/** One connect of the view model: the connection it attached, closed on disconnect or loss. */
class SessionState {
    private var connection: BoardConnection? = null
    private var closed = false

    /** Keeps connection, or closes it when the session has already been closed. */
    @Synchronized
    fun attach(connection: BoardConnection) {
        if (closed) connection.close() else this.connection = connection
    }

    /** Closes the attached connection; the session may attach another. */
    @Synchronized
    fun detach() {
        connection?.close()
        connection = null
    }

    @Synchronized
    fun close() {
        closed = true
        detach()
    }
}
