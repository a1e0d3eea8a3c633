package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Hands each message of the board to the view model (kind 0, the only one). */
class MessageCollector(
    private val viewModel: ChessConnectViewModel,
    private val connection: BoardConnection,
    private val kind: Byte,
) : FlowCollector<BoardMessage> {
    override suspend fun emit(value: BoardMessage) = viewModel.handleBoardMessage(value, connection)
}
