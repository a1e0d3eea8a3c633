/*
 * Holds the 19 values in immutable public fields, with Kotlin getters as second names for them.
 * Equality, hashing and toString all go through fields(), a list in constructor order. copy and
 * copyWith each build a new instance through the constructor, so a field added later must be
 * handled in the constructor, fields(), copy and copyWith together.
 */
package unnamed

/**
 * The board screen's state. The constructor and copy take the view model's 19 names, in its
 * order; the public fields carry the names the Java screens read. Kotlin reads both: the view
 * model's `bluetoothEnabled` (the Bluetooth permission) is the field `hasPermission`, and the
 * field `bluetoothEnabled` is the view model's `bluetoothOn`.
 */
class BoardUiState(
    bluetoothEnabled: Boolean,
    bluetoothOn: Boolean,
    search: BoardSearch?,
    savedUserName: String,
    showUserNamePrompt: Boolean,
    paired: List<PairedBoard>,
    selected: String?,
    connection: ConnectionState,
    battery: Int?,
    charging: Boolean?,
    boardPosition: String?,
    currentGame: TrackedGame?,
    whitePlayer: String,
    blackPlayer: String,
    games: List<ChessConnectGame>,
    flipped: Boolean,
    opponentUpsideDown: Boolean,
    soundEnabled: Boolean,
    exportUrl: String,
) {
    /**
     * Parameter and field names cross here: the parameter bluetoothEnabled is stored in
     * hasPermission, and bluetoothOn in the field bluetoothEnabled.
     */
    @JvmField val hasPermission = bluetoothEnabled
    @JvmField val bluetoothEnabled = bluetoothOn
    @JvmField val dialog = search
    @JvmField val textDialogContent = savedUserName
    @JvmField val textDialogRequested = showUserNamePrompt
    @JvmField val pairedBoards = paired
    @JvmField val selectedBoardId = selected
    @JvmField val connection = connection
    @JvmField val battery = battery
    @JvmField val charging = charging
    @JvmField val boardString = boardPosition
    @JvmField val game = currentGame
    /** The game being played: the current game while it is ongoing. */
    @JvmField val activeGame = currentGame?.takeIf { it.status == GameStatus.ONGOING }
    @JvmField val firstText = whitePlayer
    @JvmField val secondText = blackPlayer
    @JvmField val games = games
    @JvmField val boardFlipped = flipped
    @JvmField val boardSettings = opponentUpsideDown
    @JvmField val soundEnabled = soundEnabled
    @JvmField val serverUrl = exportUrl

    /**
     * search and pairing both return dialog.
     */
    val search get() = dialog
    val pairing get() = dialog
    val savedUserName get() = textDialogContent
    val paired get() = pairedBoards
    val selected get() = selectedBoardId
    val connectionStatus get() = connection
    val boardPosition get() = boardString
    val currentGame get() = game
    val whitePlayer get() = firstText
    val blackPlayer get() = secondText
    val flipped get() = boardFlipped
    val opponentUpsideDown get() = boardSettings
    val exportUrl get() = serverUrl

    /**
     * Must list every stored field in constructor order. A field missing here would be ignored by
     * equals, hashCode and toString.
     */
    private fun fields() = listOf(
        hasPermission, bluetoothEnabled, dialog, textDialogContent, textDialogRequested, pairedBoards,
        selectedBoardId, connection, battery, charging, boardString, game, firstText, secondText, games,
        boardFlipped, boardSettings, soundEnabled, serverUrl,
    )

    /**
     * Two states are equal when each pair of fields is equal by equals, position by position.
     */
    override fun equals(other: Any?) = other is BoardUiState && fields() == other.fields()

    override fun hashCode() = fields().hashCode()

    override fun toString() = "BoardUiState${fields()}"

    /**
     * The defaults read the fields, so bluetoothOn defaults to the field bluetoothEnabled and the
     * parameter bluetoothEnabled to hasPermission.
     */
    fun copy(
        bluetoothEnabled: Boolean = hasPermission,
        bluetoothOn: Boolean = this.bluetoothEnabled,
        search: BoardSearch? = dialog,
        savedUserName: String = textDialogContent,
        showUserNamePrompt: Boolean = textDialogRequested,
        paired: List<PairedBoard> = pairedBoards,
        selected: String? = selectedBoardId,
        connection: ConnectionState = this.connection,
        battery: Int? = this.battery,
        charging: Boolean? = this.charging,
        boardPosition: String? = boardString,
        currentGame: TrackedGame? = game,
        whitePlayer: String = firstText,
        blackPlayer: String = secondText,
        games: List<ChessConnectGame> = this.games,
        flipped: Boolean = boardFlipped,
        opponentUpsideDown: Boolean = boardSettings,
        soundEnabled: Boolean = this.soundEnabled,
        exportUrl: String = serverUrl,
    ) = BoardUiState(
        bluetoothEnabled, bluetoothOn, search, savedUserName, showUserNamePrompt, paired, selected,
        connection, battery, charging, boardPosition, currentGame, whitePlayer, blackPlayer, games,
        flipped, opponentUpsideDown, soundEnabled, exportUrl,
    )

    companion object {
        /**
         * The compiled copy: the values in the constructor's order; a set bit i of mask keeps field
         * i.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun copyWith(
            state: BoardUiState, v0: Any?, v1: Any?, v2: Any?, v3: Any?, v4: Any?, v5: Any?, v6: Any?,
            v7: Any?, v8: Any?, v9: Any?, v10: Any?, v11: Any?, v12: Any?, v13: Any?, v14: Any?,
            v15: Any?, v16: Any?, v17: Any?, v18: Any?, mask: Int,
        ): BoardUiState {
            // A set bit keeps the state's field; a clear bit takes v, cast without a check.
            // Example: mask 0x7FFFE sets bits 1 to 18, so only hasPermission is replaced by v0.
            fun <T> pick(bit: Int, value: Any?, kept: T): T = if (mask and (1 shl bit) != 0) kept else value as T
            // Inside with, bare names are the state's fields, so pick(1, …, bluetoothEnabled)
            // keeps the Bluetooth-on value that fills the constructor's second slot.
            return with(state) {
                BoardUiState(
                    pick(0, v0, hasPermission), pick(1, v1, bluetoothEnabled), pick(2, v2, dialog),
                    pick(3, v3, textDialogContent), pick(4, v4, textDialogRequested), pick(5, v5, pairedBoards),
                    pick(6, v6, selectedBoardId), pick(7, v7, connection), pick(8, v8, battery),
                    pick(9, v9, charging), pick(10, v10, boardString), pick(11, v11, game),
                    pick(12, v12, firstText), pick(13, v13, secondText), pick(14, v14, games),
                    pick(15, v15, boardFlipped), pick(16, v16, boardSettings), pick(17, v17, soundEnabled),
                    pick(18, v18, serverUrl),
                )
            }
        }
    }
}
