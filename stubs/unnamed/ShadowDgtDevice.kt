package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowBluetoothDevice

/**
 * Stands in for the Bluetooth stack's side of a device (a Robolectric shadow): the socket and the
 * bond of the device of a DgtBoardStandIn come from that board; other devices keep Robolectric's.
 */
@Implements(BluetoothDevice::class)
class ShadowDgtDevice : ShadowBluetoothDevice() {
    @RealObject
    private lateinit var device: BluetoothDevice

    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket =
        DgtBoardStandIn.of(device)?.newSocket() ?: super.createRfcommSocketToServiceRecord(uuid)

    @Implementation
    override fun createBond(): Boolean = DgtBoardStandIn.of(device)?.bond() ?: super.createBond()
}
