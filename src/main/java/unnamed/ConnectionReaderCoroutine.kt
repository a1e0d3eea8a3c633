/*
 * A hand-built suspend lambda that reads from the board connection until read returns, then
 * completes with Unit.
 */
package unnamed

/** Suspend lambda (kind 0): reads the board's link until it ends (BoardConnection.read). */
class ConnectionReaderCoroutine(
    @JvmField val connection: BoardConnection,
    completion: Continuation?,
    @JvmField val kind: Byte,
) : BaseSuspendLambda(2, completion), SuspendFunction {
    /**
     * Each call gets a fresh copy bound to the caller's continuation; the value argument is
     * dropped.
     */
    override fun create(completion: Continuation, value: Any?): Continuation =
        ConnectionReaderCoroutine(connection, completion, kind)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        connection.read()
        return Unit
    }

    /**
     * read is not a suspend call, so the body runs to its end in one go.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation, p1) as ConnectionReaderCoroutine).invokeSuspend(Unit)
}
