/*
 * Runs one of two suspendable bodies, picked by variant. Variant 0 connects to a Bluetooth board
 * at an address and publishes the connected state. It then opens a log session, writes a fixed
 * three-byte command on the IO dispatcher, starts a reader and collects the connection's messages
 * until they end or fail, turning failures into an error state. Variant 1 registers a content
 * observer on a settings URI and, for every element taken from a channel, sends the current
 * animator duration scale through a producer. Both keep their progress in state, park locals in
 * scope, firstArg and resolver across suspensions, and clean up on every exit except a suspension.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.util.Log
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive

class ConnectCoroutine : BaseSuspendLambda, SuspendFunction {
    /**
     * source, target, model and helper hold the constructor arguments; their types depend on
     * variant and are cast back in invokeSuspend.
     */
    val source: Any?
    val target: Any?
    var scope: Any? = null
    /**
     * In variant 0, helper is the view model that is attached to and detached from the connection,
     * while model connects, owns uiState and manages the session. In variant 1, helper is the
     * Context used to read the setting.
     */
    val helper: Any?
    val model: Any?
    var state: Byte = 0
    /**
     * 0 selects the Bluetooth connection body and 1 the settings body; it is fixed by the
     * constructor used.
     */
    val variant: Byte
    /**
     * Variant 1 keeps its ContentResolver here for the whole run. Variant 0 keeps the
     * BoardConnection here only while waiting for the write, and clears it before collecting.
     */
    var resolver: Any? = null
    /**
     * Variant 1 receives its ProducerScope here from create. Variant 0 uses it for the
     * BluetoothDevice while connecting and then for the LogWriter session.
     */
    var firstArg: Any? = null

    /**
     * Variant 0 constructor; scope is filled in later by create.
     */
    constructor(adapter: BluetoothAdapter, address: String, activity: ChessConnectViewModel, viewModel: ChessConnectViewModel, completion: Continuation?) : super(2, completion) {
        this.variant = 0
        this.source = adapter
        this.target = address
        this.model = activity
        this.helper = viewModel
    }

    /**
     * Variant 1: the ProducerScope producer is supplied later, through create into firstArg.
     */
    constructor(
        contentResolver: ContentResolver,
        uri: Uri,
        observer: SettingsObserver,
        channel: Channel<Unit>,
        context: Context,
        completion: Continuation?
    ) : super(2, completion) {
        this.variant = 1
        this.resolver = contentResolver
        this.source = uri
        this.target = observer
        this.model = channel
        this.helper = context
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                var address = target as String
                val adapter = source as BluetoothAdapter
                val viewModel = helper as ChessConnectViewModel
                val activity = model as ChessConnectViewModel
                val coroutineScope = scope as CoroutineScope
                // Labels: 0 is a fresh start, 1 waits for connect, 2 waits for the command write
                // and 3 waits for message collection to finish.
                val label = state.toInt()
                var session: LogWriter? = null
                lateinit var connection: BoardConnection
                when (label) {
                    0 -> ResultChecks.throwOnFailure(result)
                    1 -> {}
                    2 -> {
                        // connection and session are restored from the fields they were parked in
                        // before suspending.
                        connection = resolver as BoardConnection
                        session = firstArg as LogWriter?
                    }
                    3 -> session = firstArg as LogWriter?
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The view model is detached and the session closed on every terminal path,
                // but not when the coroutine only suspends.
                try {
                    // A resume after the write or after collection only rethrows a failure; label
                    // 3 then skips straight to the cleanup at the end.
                    if (label == 2 || label == 3) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val device: BluetoothDevice
                        val connectResult: Any?
                        if (label == 0) {
                            device = adapter.getRemoteDevice(address)
                            // Discovery is cancelled only when BLUETOOTH_SCAN is granted (0 is the
                            // granted result), since cancelDiscovery needs that permission on
                            // recent Android releases.
                            if (PermissionChecks.checkSelfPermission(activity.context, "android.permission.BLUETOOTH_SCAN") == 0) {
                                adapter.cancelDiscovery()
                            }
                            // scope and device are parked before connect so they are available
                            // again when a suspended connect resumes with label 1.
                            this.scope = coroutineScope
                            this.firstArg = device
                            this.state = 1
                            connectResult = activity.connect(device, this)
                            if (connectResult === suspended) {
                                return suspended
                            }
                        } else {
                            device = firstArg as BluetoothDevice
                            // A failed connect is rethrown inside the try, so it reaches the
                            // Exception handler and becomes an error state; session is still null,
                            // so nothing is closed.
                            ResultChecks.throwOnFailure(result)
                            connectResult = result
                        }
                        val newConnection = connectResult as BoardConnection
                        viewModel.attach(newConnection)
                        // If the scope was cancelled while connecting, this throws after attach,
                        // and the cancellation handler detaches again.
                        coroutineScope.coroutineContext.ensureActive()
                        val uiState = activity.uiState
                        while (true) {
                            val value = uiState.value
                            // Retries until compareAndSet wins, so a concurrent change to uiState
                            // is re-read and this update is applied on top of it rather than lost;
                            // the copy sets the status to ConnectedState.
                            if (uiState.compareAndSet(value,
                                    BoardUiState.copyWith(value as BoardUiState, false, false, null,
                                    null, null, null, null, ConnectedState.INSTANCE, null,
                                    null, null, null, null, null, false,
                                    false, false, null, null, 1048447))) {
                                break
                            }
                        }
                        // When the device reports a name, it replaces the address as the label for
                        // the session and the history entry.
                        val name = device.name
                        if (name != null) {
                            address = name
                        }
                        session = activity.openSession(address, "")
                        activity.addHistory(HistoryEntry(System.currentTimeMillis(), address))
                        val command = byteArrayOf(64, 66, 68)
                        this.scope = coroutineScope
                        this.firstArg = session
                        this.resolver = newConnection
                        // Session and connection are parked before the write so label 2 can
                        // restore them; the write runs on the IO dispatcher and this body resumes
                        // when it finishes.
                        this.state = 2
                        val defaultDispatcher = DispatcherPool.DEFAULT
                        if (Coroutines.withContext(IoDispatchers.IO, ConnectionWriteCoroutine(command, newConnection, null, 3.toByte()),
                                this) === suspended) {
                            return suspended
                        }
                        connection = newConnection
                    }
                    // Label 3 means collection already finished, so the reader and collector are
                    // started only once per run.
                    if (label != 3) {
                        // The reader is launched as a separate coroutine in this scope, so it runs
                        // alongside the collection below.
                        Coroutines.launch(coroutineScope, null, ConnectionReaderCoroutine(connection, null, 0.toByte()), 3)
                        val messages = connection.messages()
                        val collector = MessageCollector(activity, connection, 0.toByte())
                        this.scope = coroutineScope
                        this.firstArg = session
                        // The connection is dropped from resolver before collecting, because only
                        // session is needed for cleanup afterwards.
                        this.resolver = null
                        this.state = 3
                        // When collection returns normally, control falls through to the detach
                        // and close at the end, the only cleanup on success.
                        if (messages.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: CancellationException) {
                    viewModel.detach()
                    if (session != null) {
                        activity.closeSession(session)
                    }
                    throw e
                } catch (e: Exception) {
                    try {
                        // If the scope itself is cancelled this throws, and the inner handler
                        // cleans up and rethrows instead of reporting an error.
                        coroutineScope.coroutineContext.ensureActive()
                        Log.w("BoardViewModel", "Connection failed or lost", e)
                        AppLog.append('W', "BoardViewModel", "Connection failed or lost", e)
                        // The longer text, asking the user to check that the board is on and that
                        // no other phone is connected to it, is used only while the status is
                        // still ConnectingState; any other status gives the short connection-lost
                        // text.
                        val message = if ((activity.uiState.value as BoardUiState).connectionStatus is ConnectingState)
                            "Connexion impossible. V\u00e9rifie que la board est allum\u00e9e et qu'aucun autre t\u00e9l\u00e9phone n'y est connect\u00e9."
                        else
                            "Connexion perdue"
                        val uiState = activity.uiState
                        // Same retry loop as above, this time writing an ErrorState with the
                        // chosen message.
                        do {
                            val value = uiState.value
                            val updated = uiState.compareAndSet(value,
                                    BoardUiState.copyWith(value as BoardUiState, false, false, null, null, null, null,
                                    null, ErrorState(message), null, null, null, null, null, null, false,
                                    false, false, null, null, 1047679))
                        } while (!updated)
                    } catch (t: Throwable) {
                        viewModel.detach()
                        if (session != null) {
                            activity.closeSession(session)
                        }
                        throw t
                    }
                    // The failure is reported through uiState and not rethrown: after cleanup the
                    // coroutine completes with Unit.
                    viewModel.detach()
                    if (session != null) {
                        activity.closeSession(session)
                    }
                    return unit
                } catch (e: Throwable) {
                    // Throwables that are not Exceptions get the same cleanup before propagating.
                    viewModel.detach()
                    if (session != null) {
                        activity.closeSession(session)
                    }
                    throw e
                }
                viewModel.detach()
                if (session == null) {
                    return unit
                }
                activity.closeSession(session)
                return unit
            }
            else -> {
                // Variant 1 reads its inputs back from the shared fields.
                val observer = target as SettingsObserver
                val contentResolver = resolver as ContentResolver
                // Labels: 0 is a fresh start, 1 waits in hasNext and 2 waits in send.
                val label = state.toInt()
                val producer: ProducerScope<Any?>
                val iterator: ChannelIterator<Any?>
                var hasNextResult: Any? = null
                var needsNext: Boolean
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // The producer arrives through create, which stores it in firstArg.
                        producer = firstArg as ProducerScope<Any?>
                        // Registered for this URI only, without descendants, before iteration
                        // starts; from here on every exit other than a suspension unregisters it.
                        contentResolver.registerContentObserver(source as Uri, false, observer)
                        iterator = try {
                            (model as Channel<Unit>).iterator()
                        } catch (e: Throwable) {
                            contentResolver.unregisterContentObserver(observer)
                            throw e
                        }
                        needsNext = true
                    }
                    1 -> {
                        iterator = scope as ChannelIterator<Any?>
                        producer = firstArg as ProducerScope<Any?>
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            contentResolver.unregisterContentObserver(observer)
                            throw e
                        }
                        // A resume from hasNext carries its Boolean answer, so the loop uses it
                        // without calling hasNext again.
                        hasNextResult = result
                        needsNext = false
                    }
                    2 -> {
                        iterator = scope as ChannelIterator<Any?>
                        producer = firstArg as ProducerScope<Any?>
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            contentResolver.unregisterContentObserver(observer)
                            throw e
                        }
                        // After a send completes, the loop must ask hasNext for the next element.
                        needsNext = true
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Each settings change sends the current animator duration scale.
                while (true) {
                    var sendResult: Any? = null
                    try {
                        if (needsNext) {
                            // Producer and iterator are parked before each suspending call so
                            // labels 1 and 2 can restore them.
                            this.firstArg = producer
                            this.scope = iterator
                            this.state = 1
                            hasNextResult = iterator.hasNext(this)
                            if (hasNextResult === suspended) {
                                return suspended
                            }
                        }
                        // false means the channel is closed and drained, so the loop ends and the
                        // observer is unregistered.
                        if (!(hasNextResult as Boolean)) {
                            break
                        }
                        // The element itself is discarded; it only signals that the setting should
                        // be read again.
                        iterator.next()
                        val context = helper as Context
                        val animatorDefaults = AnimatorDefaults.DEFAULT
                        // Falls back to 1.0 when the setting is not defined.
                        val scale = Settings.Global.getFloat(context.contentResolver,
                                "animator_duration_scale", 1.0f)
                        this.firstArg = producer
                        this.scope = iterator
                        this.state = 2
                        sendResult = producer.send(scale, this)
                    } catch (e: Throwable) {
                        contentResolver.unregisterContentObserver(observer)
                        throw e
                    }
                    if (sendResult === suspended) {
                        return suspended
                    }
                    needsNext = true
                }
                contentResolver.unregisterContentObserver(observer)
                return unit
            }
        }
    }

    /**
     * Copies the arguments into a fresh instance and stores value: the CoroutineScope goes into
     * scope for variant 0 and the ProducerScope into firstArg for variant 1.
     */
    override fun create(completion: Continuation, value: Any?): Continuation {
        when (variant.toInt()) {
            0 -> {
                val coroutine = ConnectCoroutine(source as BluetoothAdapter, target as String, model as ChessConnectViewModel, helper as ChessConnectViewModel, completion)
                coroutine.scope = value
                return coroutine
            }
            else -> {
                val coroutine = ConnectCoroutine(resolver as ContentResolver, source as Uri, target as SettingsObserver, model as Channel<Unit>, helper as Context, completion)
                coroutine.firstArg = value
                return coroutine
            }
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = Unit
        when (variant.toInt()) {
            0 -> {
                val coroutineScope = value as CoroutineScope
                return (this.create(completion as Continuation, coroutineScope) as ConnectCoroutine).invokeSuspend(unit)
            }
            else -> {
                val producer = value as ProducerScope<Any?>
                return (this.create(completion as Continuation, producer) as ConnectCoroutine).invokeSuspend(unit)
            }
        }
    }
}
