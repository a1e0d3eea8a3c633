/*
 * A hand-built suspend lambda that sends its bytes over the board connection, then completes with
 * Unit.
 */
package unnamed

/** Suspend lambda (kind 3): writes bytes to the board. */
class ConnectionWriteCoroutine(
    @JvmField val bytes: ByteArray,
    @JvmField val connection: BoardConnection,
    completion: Continuation?,
    @JvmField val kind: Byte,
) : BaseSuspendLambda(2, completion), SuspendFunction {
    /**
     * Each call gets a fresh copy bound to the caller's continuation, keeping the same bytes.
     */
    override fun create(completion: Continuation, value: Any?): Continuation =
        ConnectionWriteCoroutine(bytes, connection, completion, kind)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        connection.send(bytes)
        return Unit
    }

    /**
     * send is not a suspend call, so the body runs to its end in one go.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation, p1) as ConnectionWriteCoroutine).invokeSuspend(Unit)
}
