package unnamed

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import com.geromey.chessconnect.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity

/**
 * The host around MainActivity under Robolectric (run with @Config(shadows =
 * [ShadowDgtDevice::class])): Bluetooth on, the e-board and upload stand-ins beside it, and the
 * user's side of what the app asks the system for (the permissions are granted, Bluetooth turns on,
 * the board is found while a search runs and bonds when the app asks).
 */
class AppHost {
    val board = DgtBoardStandIn(RuntimeEnvironment.getApplication())
    val uploads = UploadServer()
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private var controller: ActivityController<MainActivity> = start()
    private var answered: ShadowActivity.PermissionsRequest? = null
    private var discovering = false

    val activity: MainActivity get() = controller.get()

    init {
        shadowOf(adapter).setEnabled(true)
        settle()
    }

    private fun start(): ActivityController<MainActivity> {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("chessconnect", 0)
        if (!preferences.contains("export_url")) preferences.edit().putString("export_url", uploads.url).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** The screen as the node tree prints it. */
    fun screen(): String {
        settle()
        return activity.composition.print()
    }

    /** Taps the node with this label, or the only one whose label starts with it. */
    fun tap(label: String) {
        val labels = clickable(activity.composition.root()).map { it.label() }
        activity.composition.click(if (label in labels) label else labels.singleOrNull { it.startsWith(label) } ?: label)
        settle()
    }

    private fun clickable(node: UiNode): List<UiNode> =
        (if (node.onClick != null) listOf(node) else emptyList()) + node.children.flatMap(::clickable)

    fun type(label: String, text: String) {
        activity.composition.type(label, text)
        settle()
    }

    /** Lets the app, the board and the background work run for this long. */
    fun pause(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do settle() while (System.currentTimeMillis() < end)
    }

    /** Waits (10 s at most) until the screen shows this text. */
    fun waitFor(text: String): String {
        val end = System.currentTimeMillis() + 10000
        while (text !in screen() && System.currentTimeMillis() < end) Thread.sleep(20)
        return screen()
    }

    /** The app closed and opened again (the view model too). */
    fun restart() {
        controller.pause().stop().destroy()
        answered = null
        controller = start()
        settle()
    }

    fun close() {
        controller.pause().stop().destroy()
        uploads.close()
    }

    private fun settle() {
        repeat(3) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            answerRequests()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun answerRequests() {
        val shadow = shadowOf(activity)
        val request = shadow.lastRequestedPermission
        if (request != null && request !== answered) {
            answered = request
            shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(
                request.requestCode,
                request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
            )
        }
        while (true) {
            val started = shadow.nextStartedActivityForResult ?: break
            when (started.intent.action) {
                BluetoothAdapter.ACTION_REQUEST_ENABLE -> shadowOf(adapter).setEnabled(true)
                // The app restarts its search along with the settings: the board is reported again.
                Settings.ACTION_BLUETOOTH_SETTINGS -> discovering = false
            }
            shadow.receiveResult(started.intent, Activity.RESULT_OK, null)
        }
        // The board in range is reported once each time discovery starts.
        if (adapter.isDiscovering != discovering) {
            discovering = adapter.isDiscovering
            if (discovering) board.announce()
        }
    }
}
