/*
 * Turns four Bluetooth broadcasts into callbacks on the caller's functions; other actions are
 * ignored. The receiver is created here but registered elsewhere. unregister removes it from
 * appContext, so it must be registered on that same context.
 */
package unnamed

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

/**
 * The Bluetooth broadcasts the view model follows: a state change (passed on as whether the app may
 * use Bluetooth), a found device with its name, the end of discovery, and bond changes.
 */
class BoardBluetoothReceiver(
    private val appContext: Context,
    private val onState: (Boolean) -> Unit,
    private val onFound: (BluetoothDevice, String) -> Unit,
    private val onDiscoveryFinish: () -> Unit,
    private val onBondState: (BluetoothDevice, Int, Int) -> Unit,
) {
    /**
     * Calls back on whatever thread delivers the broadcast.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // The adapter state in the intent is not read; only the permission is rechecked.
                BluetoothAdapter.ACTION_STATE_CHANGED -> onState(hasPermission(appContext))
                BluetoothDevice.ACTION_FOUND -> {
                    // An intent without a device extra is dropped.
                    val device = deviceOf(intent) ?: return
                    // The name comes from the extra if present. Otherwise it is read from the
                    // device, which can throw SecurityException without the connect permission and
                    // then yields null.
                    val name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME)
                        ?: try { device.name } catch (_: SecurityException) { null }
                    // Devices without a name are never reported.
                    if (name != null) onFound(device, name)
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> onDiscoveryFinish()
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val device = deviceOf(intent) ?: return
                    // A missing bond-state extra reads as BOND_NONE, for both the new and the
                    // previous state.
                    onBondState(
                        device,
                        intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE),
                        intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE),
                    )
                }
            }
        }
    }

    fun unregister() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is swallowed, so calling this twice or before registering does nothing.
        try {
            appContext.unregisterReceiver(receiver)
        } catch (_: IllegalArgumentException) {
        }
    }

    private fun deviceOf(intent: Intent): BluetoothDevice? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        }

    /**
     * Before Android 12 this reports true without checking, since BLUETOOTH_CONNECT is a runtime
     * permission only from then on.
     */
    companion object {
        /** Whether the app holds the permission to talk to Bluetooth devices. */
        @JvmStatic
        fun hasPermission(context: Context): Boolean =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    }
}
