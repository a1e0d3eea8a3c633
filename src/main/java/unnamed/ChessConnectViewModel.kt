/*
 * Runs the app side of an electronic chess board link, from finding and bonding a Bluetooth board,
 * through connecting and reading its messages, to storing, announcing and uploading the games it
 * sees. Bluetooth broadcasts come in through the receiver callbacks, and board messages come in
 * through handleBoardMessage, which turns them into events for processBoardEvent. That method
 * feeds the BoardTracker and turns each game event into a stored ChessConnectGame and an upload
 * entry. Everything the screens show is kept in one BoardUiState flow, and settings are mirrored
 * into shared preferences. The board log, the tracker and the hint job are only touched while
 * holding the boardTracker lock. connect() waits for the previous connection job to end before
 * starting the next one.
 */
package unnamed

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CompletableDeferred

/**
 * The constructor can throw NameNotFoundException because the uploader's agent string reads this
 * package's own versionName.
 */
class ChessConnectViewModel @Throws(PackageManager.NameNotFoundException::class) constructor(
    application: Application,
) : AndroidViewModel(application) {
    /**
     * Holds the user name, the player names, the display toggles, the export URL and the last
     * connected board address across launches.
     */
    private val preferences = application.getSharedPreferences("chessconnect", Context.MODE_PRIVATE)
    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and games and logs then
     * go to internal storage.
     */
    private val storage = GameStorage(application.getExternalFilesDir(null) ?: application.filesDir)
    /**
     * The prompt shows only when the user_name key is absent, so a stored empty name
     * (skipUserName) hides it too; games stay empty until the first init block loads them.
     */
    private val state = MutableStateFlow(
        BoardUiState(
            bluetoothEnabled = false,
            bluetoothOn = true,
            search = null,
            savedUserName = preferences.getString("user_name", "").orEmpty(),
            showUserNamePrompt = !preferences.contains("user_name"),
            paired = emptyList(),
            selected = null,
            connection = BoardDisconnected,
            battery = null,
            charging = null,
            boardPosition = null,
            currentGame = null,
            whitePlayer = preferences.getString("white", "").orEmpty(),
            blackPlayer = preferences.getString("black", "").orEmpty(),
            games = emptyList(),
            flipped = preferences.getBoolean("flipped", false),
            opponentUpsideDown = preferences.getBoolean("opponent_upside_down", false),
            soundEnabled = preferences.getBoolean("sounds", true),
            exportUrl = preferences.getString("export_url", "https://uploads.example/upload_chessconnect").orEmpty(),
        )
    )
    /**
     * Screens receive the same flow instance that every method here updates.
     */
    val uiState: MutableStateFlow<BoardUiState> = state

    /**
     * This is null on devices without Bluetooth, and every method that needs it then returns
     * early.
     */
    private val bluetoothAdapter = application.getSystemService(BluetoothManager::class.java)?.adapter
    /**
     * Besides tracking the game, this object is the lock for the tracker, logWriter and batteryJob
     * updates.
     */
    private val boardTracker = BoardTracker()
    /**
     * When discovery ends, the search is cleared, which closes the search state even if no board
     * was found.
     */
    val bluetoothReceiver = BoardBluetoothReceiver(
        appContext = application,
        onState = ::onBluetoothEnabled,
        onFound = ::onBoardFound,
        onDiscoveryFinish = {
            state.update { it.copy(search = null) }
        },
        onBondState = ::onBondChange,
    )

    /**
     * Replaced by each connect(), and joined by the next one so two jobs never run their bodies at
     * once.
     */
    private var connectionJob: Job? = null
    /**
     * disconnect() closes it, and attach() closes a connection at once when it is already null.
     */
    private var activeSession: SessionState? = null
    private var pendingRequest: PendingRequest? = null
    /**
     * Only cancelled here, by resetState and startScan.
     */
    private var discoveryJob: Job? = null
    private var logWriter: LogWriter? = null
    private var pendingText: String? = null
    /**
     * Set from openBoardLog's address argument and copied into each game stored afterwards.
     */
    private var boardName: String? = null
    /**
     * Holds the delayed report that showBoardHint launches; each showBoardHint call cancels it
     * first.
     */
    private var batteryJob: Job? = null
    /**
     * Holds a 64-character square string from showBoardHint, cleared once the board matches the
     * expected position again.
     */
    private var lastFen: String? = null
    /** The wrong position last reported (CoroutineBody kind 1), kept until the board matches the game. */
    var illegalMove by this::lastFen
    /** The last status reported about the board. */
    private var boardStatus: Request? = null
    /** The board log, where CoroutineBody kind 1 writes its line. */
    val webSocketClient: LogWriter? get() = logWriter

    /**
     * Five broadcasts are routed to bluetoothReceiver: adapter on/off, device found, discovery
     * start and end, and bond changes.
     */
    init {
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        }
        // Android 13 and later take the RECEIVER_EXPORTED flag here; older releases use the same
        // overload with flags 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(
                bluetoothReceiver.receiver,
                filter,
                null,
                null,
                Context.RECEIVER_EXPORTED,
            )
        } else {
            application.registerReceiver(bluetoothReceiver.receiver, filter, null, null, 0)
        }
    }

    private val soundPlayer = SoundPlayer(application)

    /**
     * The URL and user name are passed as lambdas, so each upload reads the values current at that
     * time, and the IO scope is tied to the view model's lifetime.
     */
    private val uploader = ChessGameUploader(
        CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO),
        { state.value.exportUrl },
        "ChessConnect/" + application.packageManager
            .getPackageInfo(application.packageName, 0)
            .versionName,
        { state.value.savedUserName },
    )

    init {
        // Loading runs off the main thread; the loaded list replaces state.games in one update.
        viewModelScope.launch(Dispatchers.IO) {
            val games = storage.loadGames()
            state.update { it.copy(games = games) }
        }
    }

    /**
     * The connection goes first so no board event arrives during teardown; then discovery stops,
     * broadcasts stop, and sound resources are freed.
     */
    override fun onCleared() {
        disconnect()
        resetState()
        bluetoothReceiver.unregister()
        soundPlayer.release()
    }

    private fun onBoardFound(device: BluetoothDevice, name: String) {
        // Only devices whose name has this prefix, in any case, count as boards.
        if (!name.startsWith("DGT", ignoreCase = true)) return
        val board = PairedBoard(device.address, name)
        // A running search lists each board it finds once.
        state.update { current ->
            val search = current.search ?: return@update current
            // A board found again is removed and appended, so for found [A, B] a second B yields
            // [A, B] with B's fresh name; with no search open the list is left alone.
            current.copy(search = search.copy(found = search.found.filter { it.address != board.address } + board))
        }
        refreshPairedBoards()
    }

    private fun onBondChange(device: BluetoothDevice, bondState: Int, previousBondState: Int) {
        // Any final state (bonded or none) for the device being paired completes the waiting
        // pairing job with that state.
        if (device.address == pairingAddress && bondState != BluetoothDevice.BOND_BONDING) {
            pendingBond?.complete(bondState)
        }
        // Any device that becomes bonded is refreshed into the paired list and selected, which
        // disconnects first when the selection changes.
        if (bondState == BluetoothDevice.BOND_BONDED) {
            refreshPairedBoards()
            selectBoard(device.address)
        }
    }

    /**
     * Stops a running search, both the Bluetooth discovery and the dialog state; onCleared and
     * closeSearch use it.
     */
    fun resetState() {
        discoveryJob?.cancel(null)
        discoveryJob = null
        pendingRequest = null
        bluetoothAdapter?.cancelDiscovery()
        state.update { it.copy(search = null) }
    }

    /**
     * Needs a selected address; the order is: keep the old job, cancel it and close its session,
     * remember the board, show attempt 1, then start a new session generation.
     */
    fun connect() {
        val address = state.value.selected ?: return
        val adapter = bluetoothAdapter
        if (adapter == null || !adapter.isEnabled) {
            state.update { it.copy(connection = ErrorState("Le Bluetooth est désactivé")) }
            return
        }
        val previousJob = connectionJob
        disconnect()
        AppLog.d("BoardViewModel", "Connect requested to $address")
        val savedAddress = address
        // refreshPairedBoards prefers this address when the current selection is no longer bonded.
        preferences.edit { putString("last_board", savedAddress) }
        state.update { it.copy(connection = ConnectingState(1)) }
        val generation = SessionState()
        activeSession = generation
        // ConnectCoroutine is built with the adapter, the address and this view model, and serves
        // as the body launched below.
        val job = ConnectCoroutine(adapter, address, this, this, null) as suspend CoroutineScope.() -> Unit
        connectionJob = viewModelScope.launch(Dispatchers.IO) {
            // The previous job ends first, so its detach cannot reach this session's connection.
            previousJob?.join()
            job()
        }
    }

    /**
     * This is safe to call when nothing is connected; it then only resets connection, battery and
     * charging in state.
     */
    fun disconnect() {
        if (connectionJob != null) {
            AppLog.d("BoardViewModel", "Disconnect")
        }
        connectionJob?.cancel(null)
        connectionJob = null
        activeSession?.close()
        activeSession = null
        state.update { it.copy(connection = BoardDisconnected, battery = null, charging = null) }
    }

    /**
     * The closed event is written before close so every log ends with it; logWriter is cleared
     * only when it is this same log, so closing an older log leaves a newer one in place.
     */
    fun closeLog(log: LogWriter) {
        synchronized(boardTracker) {
            log.write(encodeLogLine(LogClosedEvent(System.currentTimeMillis())))
            log.close()
            if (logWriter === log) logWriter = null
        }
    }

    /**
     * An explicit kind wins; otherwise a game that has ended or is archived goes as FINISHED and
     * an ongoing one as LIVE, e.g. an archived ongoing game goes as FINISHED.
     */
    fun recordGame(game: ChessConnectGame, kind: UploadKind?) {
        val finished = game.status != GameStatus.ONGOING || game.archived
        val entry = UploadEntry(
            game.id,
            kind ?: if (finished) UploadKind.FINISHED else UploadKind.LIVE,
            exportPgn(game),
            game.moves.size,
            game.updatedAt,
            game.userName,
        )
        uploader.enqueue(entry)
    }

    suspend fun handleBoardMessage(message: BoardMessage, connection: BoardConnection) {
        val now = System.currentTimeMillis()
        when (message) {
            is BoardDumpMessage -> {
                // Empty squares become '.', giving the 64-character string that the tracker and
                // showBoardHint compare.
                val squares = CharArray(64) { index -> message.board.squares[index].piece ?: '.' }
                processBoardEvent(BoardSnapshotEvent(now, String(squares)))
            }
            is FieldUpdateMessage -> {
                processBoardEvent(SquareChangedEvent(now, message.square, message.field.piece ?: '.'))
            }
            is DesyncMessage -> {
                logWriter?.write("# desync, ${message.skipped} bytes skipped")
                // Ask the board for its full position again
                withContext(Dispatchers.IO) { connection.send(byteArrayOf(66)) }
            }
            is BatteryMessage -> {
                val current = state.value
                val percent = message.percent
                val charging = message.charging
                // The log line is written only on change, e.g. 80% charging again writes nothing,
                // while 79% writes "# battery 79%, charging"; state is updated either way.
                if (current.battery != percent || current.charging != charging) {
                    AppLog.d("BoardViewModel", "Board battery: $message")
                    val suffix = when (charging) {
                        true -> ", charging"
                        false -> ", on battery"
                        null -> ""
                    }
                    logWriter?.write("# battery $percent%$suffix")
                }
                state.update { it.copy(battery = percent, charging = message.charging) }
            }
            is IgnoredMessage -> Unit
        }
    }

    /**
     * Everything runs under the tracker lock, so events from the connection and log changes from
     * openBoardLog or closeLog never interleave.
     */
    fun processBoardEvent(event: BoardEvent) {
        synchronized(boardTracker) {
            val log = logWriter
            log?.write(encodeLogLine(event))
            // The current game is captured before feeding so announceGameState can tell whether
            // the moves changed.
            val previous = boardTracker.state.currentGame
            for (gameEvent in boardTracker.feed(event)) {
                // A finished game made only of reconstructed plies comes from an earlier session
                val leftover = gameEvent !is GameDiscarded && gameEvent.game.let { game ->
                    game.status != GameStatus.ONGOING && game.reconstructed.all { it }
                }
                if (leftover) {
                    log?.write("# leftover position of an earlier game: not recorded")
                } else {
                    when (gameEvent) {
                        is GameUpdated -> {
                            // The sound is chosen before storing, from the tracker's game, not the
                            // stored copy.
                            announceGameState(previous, gameEvent.game)
                            recordGame(storeGame(gameEvent.game, false), null)
                            log?.write("# game ${gameEvent.game.id}: ${gameEvent.game.san.joinToString(" ")}")
                        }
                        is GameArchived -> {
                            recordGame(storeGame(gameEvent.game, true), null)
                            log?.write("# game ${gameEvent.game.id} archived")
                            AppLog.d(
                                "BoardViewModel",
                                "Game ${gameEvent.game.id} archived: ${gameEvent.game.san.size} plies, " +
                                    gameEvent.game.status.result,
                            )
                        }
                        is GameDiscarded -> {
                            val id = gameEvent.game.id
                            storage.delete(id)
                            // The upload uses the stored copy, so a game that was never stored is
                            // deleted without an upload.
                            state.value.games.firstOrNull { it.id == id }?.let { recordGame(it, UploadKind.DISCARDED) }
                            state.update { it.copy(games = it.games.filter { game -> game.id != id }) }
                            log?.write("# game $id discarded")
                            AppLog.d("BoardViewModel", "Game $id discarded")
                        }
                    }
                }
            }
            // State is published once, after all game events from this board event.
            state.update {
                it.copy(boardPosition = boardTracker.boardSquares, currentGame = boardTracker.state.currentGame)
            }
            showBoardHint()
        }
    }

    fun onBluetoothEnabled(enabled: Boolean) {
        // bluetoothEnabled comes from the broadcast, while bluetoothOn reads the adapter at that
        // moment.
        state.update { it.copy(bluetoothEnabled = enabled, bluetoothOn = bluetoothAdapter?.isEnabled == true) }
        if (enabled) refreshPairedBoards()
    }

    @Throws(IOException::class)
    fun connectWithRetry(device: BluetoothDevice, scope: CoroutineScope): BoardConnection {
        var attempt = 1
        while (true) {
            try {
                return BoardConnection.open(device)
            } catch (e: IOException) {
                if (attempt >= 8) throw e
                val message = "Connection attempt $attempt/8 failed: ${e.message}"
                Log.w("BoardViewModel", message, null)
                AppLog.append('W', "BoardViewModel", message, null)
                scope.ensureActive()
                attempt++
                state.update { it.copy(connection = ConnectingState(attempt)) }
            }
        }
    }

    fun sendAlert(alert: BoardSound) {
        if (state.value.soundEnabled) soundPlayer.play(alert)
    }

    /**
     * Nothing plays unless the last ply was seen live and the game is new or its moves changed; a
     * draw plays the stalemate sound, any other end plays checkmate, and an ongoing game plays
     * check only when the side to move is in check.
     */
    fun announceGameState(previous: TrackedGame?, game: TrackedGame) {
        val moves = game.moves
        if (moves.isNotEmpty() && !game.reconstructed.last() &&
            (previous == null || previous.id != game.id || previous.moves != moves)
        ) {
            if (game.status == GameStatus.DRAW) {
                sendAlert(BoardSound.STALEMATE)
                return
            }
            if (game.status != GameStatus.ONGOING) {
                sendAlert(BoardSound.CHECKMATE)
                return
            }
            if (game.currentPosition.isCheck()) {
                sendAlert(BoardSound.CHECK)
            }
        }
    }

    /**
     * Bonded devices with the board prefix are listed by alias, or name, and sorted by that label.
     */
    fun refreshPairedBoards() {
        val adapter = bluetoothAdapter ?: return
        val boards = adapter.bondedDevices
            .filter { it.name?.startsWith("DGT", ignoreCase = true) == true }
            .map { PairedBoard(it.address, it.alias ?: it.name) }
            .sortedWith(compareBy { it.name })
        val lastBoard = preferences.getString("last_board", null)
        state.update {
            // The selection keeps the current board if still bonded, else the last connected one,
            // else the first listed; with none bonded it becomes null.
            val selected = it.selected?.takeIf { address -> boards.any { board -> board.address == address } }
                ?: lastBoard?.takeIf { address -> boards.any { board -> board.address == address } }
                ?: boards.firstOrNull()?.address
            it.copy(paired = boards, selected = selected)
        }
    }

    /**
     * Only stored games can be renamed; the live player fields change only when this is the game
     * being played.
     */
    fun renameGamePlayers(id: String, white: String, black: String) {
        val game = state.value.games.firstOrNull { it.id == id } ?: return
        val edited = game.copy(white = white, black = black)
        state.update { current ->
            val isCurrent = current.currentGame?.id == id
            current.copy(
                whitePlayer = if (isCurrent) white else current.whitePlayer,
                blackPlayer = if (isCurrent) black else current.blackPlayer,
                games = current.games.map { old -> if (old.id == id) edited else old },
            )
        }
        // Saving runs on IO while the upload is queued at once with the edited copy.
        viewModelScope.launch(Dispatchers.IO) { storage.save(edited) }
        recordGame(edited, null)
    }

    /**
     * Called from processBoardEvent under the tracker lock; it saves on the calling thread and
     * returns the copy that recordGame uploads.
     */
    fun storeGame(game: TrackedGame, archived: Boolean): ChessConnectGame {
        val current = state.value
        val existing = current.games.firstOrNull { it.id == game.id }
        val previousLogs = existing?.logFiles ?: emptyList()
        val logName = logWriter?.file?.name
        // Log names keep their order without duplicates, e.g. [a.log, b.log] plus b.log stays
        // [a.log, b.log].
        val logFiles = LinkedHashSet(previousLogs + (if (logName != null) listOf(logName) else emptyList())).toList()
        // An existing game keeps its players, board and user; only a new game takes the current
        // values.
        val white = if (existing != null) existing.white else current.whitePlayer
        val black = if (existing != null) existing.black else current.blackPlayer
        val now = System.currentTimeMillis()
        val board = boardName ?: existing?.boardName
        val userName = existing?.userName ?: current.savedUserName.takeUnless { it.isBlank() }
        // The standard start is stored as null, so only games from another position carry a start
        // FEN.
        val startFen = game.positions.first().toFen()
            .takeIf { it != "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1" }
        val moves = game.moves.map { it.toUci() }
        // This gives the indices of reconstructed plies, e.g. [true, false, true] gives [0, 2].
        val markedPlies = game.reconstructed.indices.filter { game.reconstructed[it] }
        val stored = ChessConnectGame(
            game.id,
            game.startedAt,
            now,
            white,
            black,
            startFen,
            moves,
            markedPlies,
            game.status,
            board,
            logFiles,
            archived,
            userName,
        )
        storage.save(stored)
        state.update {
            val games = if (existing == null) {
                listOf(stored) + it.games
            } else {
                it.games.map { old -> if (old.id == game.id) stored else old }
            }
            // The list is kept newest first by updatedAt.
            it.copy(games = games.sortedWith(compareByDescending { saved -> saved.updatedAt }))
        }
        return stored
    }

    /**
     * Re-selecting the same board keeps the connection.
     */
    fun selectBoard(address: String) {
        if (address != state.value.selected) {
            disconnect()
            state.update { it.copy(selected = address) }
        }
    }

    fun startScan() {
        val adapter = bluetoothAdapter ?: return
        if (!adapter.isEnabled) {
            state.update { it.copy(search = BoardSearch(message = "Le Bluetooth est désactivé.")) }
            return
        }
        discoveryJob?.cancel(null)
        state.update { it.copy(search = BoardSearch()) }
        // Any discovery already running is stopped first, then restarted.
        adapter.cancelDiscovery()
        val started = adapter.startDiscovery()
        AppLog.d("BoardViewModel", "Board search started: $started")
        if (!started) {
            state.update { it.copy(search = BoardSearch(message = "Impossible de lancer la recherche Bluetooth.")) }
        }
    }

    @Throws(FileNotFoundException::class)
    fun openBoardLog(address: String, owner: String): LogWriter {
        synchronized(boardTracker) {
            logWriter?.let(::closeLog)
            boardName = address
            return storage.open(System.currentTimeMillis(), owner).also {
                it.write("# ChessConnect board log v1")
                logWriter = it
            }
        }
    }

    // The names the connect and pairing jobs (ConnectCoroutine, PairDeviceCoroutine) call.

    val context: Context get() = getApplication()

    /**
     * Both fields are volatile because the receiver callback and the pairing coroutine read them
     * on different threads.
     */
    @Volatile var pendingBond: CompletableDeferred<Any?>? = null
    @Volatile var pairingAddress: String? = null
    private var batteryPoll: Job? = null

    /** The connect job's connecting step: the board's connection, after at most 8 attempts. */
    fun connect(device: BluetoothDevice, continuation: Continuation): Any? =
        connectWithRetry(device, CoroutineScope(continuation.context))

    /** Keeps the connection for disconnect() and asks the board for its battery every minute. */
    fun attach(connection: BoardConnection) {
        // After a disconnect the session is null, so a connection that arrives late is closed at
        // once.
        activeSession?.attach(connection) ?: connection.close()
        batteryPoll?.cancel()
        // Only one poll runs at a time; the first request goes out immediately, then once per 60
        // s.
        batteryPoll = viewModelScope.launch(Dispatchers.IO) {
            try {
                while (true) {
                    connection.send(byteArrayOf(BoardMessageDecoder.SEND_BATTERY_STATUS.toByte()))
                    delay(60_000)
                }
            } catch (_: IOException) {
                // The link is gone: the connect job shows it.
            }
        }
    }

    fun detach() {
        batteryPoll?.cancel()
        activeSession?.detach()
    }

    fun openSession(boardName: String, owner: String): LogWriter = openBoardLog(boardName, owner)

    fun closeSession(session: LogWriter) = closeLog(session)

    fun addHistory(entry: HistoryEntry) = AppLog.d("BoardViewModel", "Connected to ${entry.board}")

    /**
     * Once cleared, later bond changes of that device no longer complete pendingBond.
     */
    fun onPaired() {
        pairingAddress = null
    }

    fun selectDevice(address: String) = selectBoard(address)

    fun refresh() = refreshPairedBoards()

    /**
     * The expected position is the initial one with no game, the game's current position while it
     * is ongoing, and none once it has ended.
     */
    fun showBoardHint() {
        batteryJob?.cancel(null)
        val boardSquares = boardTracker.boardSquares ?: return
        val game = boardTracker.state.currentGame
        val expected = if (game == null) {
            Position.INITIAL
        } else {
            if (game.status != GameStatus.ONGOING) return
            game.currentPosition
        }
        if (boardSquares == expected.toSquareString()) lastFen = null
        // The same wrong position is not reported twice in a row.
        if (boardSquares == lastFen) return
        val expectedSquares = expected.toSquareString()
        if (boardSquares == expectedSquares) return
        // Index 0 starts the eighth rank, so white's first rank is indices 56 to 63, e.g. e2-e4 in
        // progress differs on 52 and 36.
        val differing = (0 until 64).filter { expectedSquares[it] != boardSquares[it] }
        // Only a few differing squares, at least one of them occupied on the board
        if (differing.size !in 2..4 || differing.none { boardSquares[it] != '.' }) return
        // More pieces on the board than in the game
        if (boardSquares.count { it != '.' } > expectedSquares.count { it != '.' }) return
        // King already on its castling square while the rook has not moved yet
        for ((king, rank) in listOf('K' to 0, 'k' to 7)) {
            // For white the king starts on index 60; with differing {60, 62}, K on 62 and 60
            // empty, the rook move is still to come, so no report.
            val rankStart = (7 - rank) * 8
            val kingSquare = rankStart + 4
            if (expectedSquares[kingSquare] == king) {
                for (file in intArrayOf(6, 2)) {
                    val target = rankStart + file
                    if (differing.toSet() == setOf(kingSquare, target) &&
                        boardSquares[target] == king && boardSquares[kingSquare] == '.'
                    ) {
                        return
                    }
                }
            }
        }
        // Pawn on the last rank that has not been replaced by the promoted piece yet
        if (differing.any { index ->
                val rank = 7 - index / 8
                ((boardSquares[index] == 'P' && rank == 7) || (boardSquares[index] == 'p' && rank == 0)) &&
                    expectedSquares[index] != boardSquares[index]
            }
        ) {
            return
        }
        // CoroutineBody kind 1 reports the position 2000 ms later. The cancel at the top of the
        // next call drops it if the board changed before, so only a position that stayed on the
        // board is reported, and lastFen then keeps it from being reported again.
        batteryJob = viewModelScope.launch(
            block = CoroutineBody(this, boardSquares, expected, null, 1) as suspend CoroutineScope.() -> Unit,
        )
    }

    fun setStatus(request: Request) {
        boardStatus = request
    }

    // The setters the screens call.

    fun select(address: String) = selectBoard(address)

    fun closeSearch() = resetState()

    /** Bonds with the board at address (PairDeviceCoroutine), in the search dialog. */
    fun pair(address: String) {
        val adapter = bluetoothAdapter ?: return
        // An open search is kept, or a non-scanning one is opened so the dialog can show the
        // pairing.
        state.update { it.copy(search = it.search ?: BoardSearch(scanning = false)) }
        viewModelScope.launch(block = PairDeviceCoroutine(adapter, address, this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun toggleFlip() {
        // Each toggle flips the state value, stores it, then publishes it.
        val flipped = !state.value.flipped
        preferences.edit { putBoolean("flipped", flipped) }
        state.update { it.copy(flipped = flipped) }
    }

    fun toggleOpponentUpsideDown() {
        val upsideDown = !state.value.opponentUpsideDown
        preferences.edit { putBoolean("opponent_upside_down", upsideDown) }
        state.update { it.copy(opponentUpsideDown = upsideDown) }
    }

    fun toggleSounds() {
        val sounds = !state.value.soundEnabled
        preferences.edit { putBoolean("sounds", sounds) }
        state.update { it.copy(soundEnabled = sounds) }
    }

    fun setExportUrl(url: String) {
        // The URL is trimmed; an empty URL is stored as is.
        val trimmed = url.trim()
        preferences.edit { putString("export_url", trimmed) }
        state.update { it.copy(exportUrl = trimmed) }
    }

    /** The players also rename the game being played, if it is stored. */
    fun setPlayers(white: String, black: String) {
        preferences.edit { putString("white", white).putString("black", black) }
        state.update { it.copy(whitePlayer = white, blackPlayer = black) }
        // activeGame is read after the update, and renameGamePlayers does nothing for a game that
        // is not stored.
        state.value.activeGame?.let { renameGamePlayers(it.id, white, black) }
    }

    fun setUserName(name: String) {
        // storeGame treats a blank name as none, so new games then carry no user name.
        val trimmed = name.trim()
        preferences.edit { putString("user_name", trimmed) }
        state.update { it.copy(savedUserName = trimmed, showUserNamePrompt = false) }
    }

    /**
     * Storing an empty name hides the prompt for good, since the key now exists.
     */
    fun skipUserName() = setUserName("")

    /** A game deleted from the game screen goes as a discarded one, like a game the board discards. */
    fun deleteGame(id: String) {
        val game = state.value.games.firstOrNull { it.id == id } ?: return
        // The file is deleted on IO, while the upload and list removal happen at once, using the
        // game read before removal.
        viewModelScope.launch(Dispatchers.IO) { storage.delete(id) }
        recordGame(game, UploadKind.DISCARDED)
        state.update { it.copy(games = it.games.filter { stored -> stored.id != id }) }
    }
}
