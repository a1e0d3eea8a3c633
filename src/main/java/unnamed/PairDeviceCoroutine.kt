/*
 * Suspend lambda that bonds with the Bluetooth device at address and reports its progress through
 * viewModel.uiState. It cancels discovery, waits 500 ms and looks up the remote device. If the
 * device is not yet bonded (bond state 12), it makes up to three createBond attempts. Each attempt
 * waits up to 45 s on a CompletableDeferred published as viewModel.pendingBond, with a 3 s pause
 * after each failed attempt that still has attempts left. At the end it clears pendingBond and
 * either calls onPaired, selectDevice and refresh, or logs the failure and puts a user message
 * into the pairing state. device, attempts, paired and label carry the progress across
 * suspensions.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.util.Log
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * invoke always runs a fresh instance from create, so each run starts with label 0 and no saved
 * device or counter.
 */
public class PairDeviceCoroutine(
  @JvmField public val adapter: BluetoothAdapter,
  @JvmField public val address: String,
  @JvmField public val viewModel: ChessConnectViewModel,
  completion: Continuation?
) : BaseSuspendLambda(2, completion), SuspendFunction {
  /**
   * Saved before each suspension and restored on resume, because the locals do not survive it.
   */
  @JvmField public var device: BluetoothDevice? = null
  /**
   * Counts createBond attempts. It starts at 0 and is raised before each attempt.
   */
  @JvmField public var attempts: Ref.IntRef? = null
  /**
   * 1 when the bond state read last was 12, otherwise 0.
   */
  @JvmField public var paired: Int = 0
  /**
   * 0 means not started, 1 means after the 500 ms delay, 2 means after the bond wait, 3 means
   * after the 3 s pause. Any other value throws.
   */
  @JvmField public var label: Byte = 0

  public override fun invoke(p1: Any?, p2: Any?): Any? {
    val scope = p1 as CoroutineScope
    return (this.create(p2 as Continuation, scope) as PairDeviceCoroutine).invokeSuspend(Unit)
  }

  /**
   * The value argument is ignored; only the three constructor fields are copied.
   */
  public override fun create(completion: Continuation?, value: Any?): Continuation {
    val address = this.address
    val viewModel = this.viewModel
    return PairDeviceCoroutine(adapter, address, viewModel, completion)
  }

  public override fun invokeSuspend(o: Any?): Any? {
    val label = this.label
    val adapter = this.adapter
    val address = this.address
    val suspended = COROUTINE_SUSPENDED
    var paired: Int
    var attempts: Ref.IntRef
    var device: BluetoothDevice
    l1@ do {
      if (label.toInt() != 0) {
        if (label.toInt() != 1) {
          if (label.toInt() != 2) {
            if (label.toInt() != 3) {
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
              return null
            }
            paired = this.paired
            attempts = this.attempts!!
            device = this.device!!
            ResultChecks.throwOnFailure(o)
          } else {
            attempts = this.attempts!!
            device = this.device!!
            ResultChecks.throwOnFailure(o)
            // o is the withTimeoutOrNull result. Null (a timeout) or any state other than 12
            // counts as not paired.
            val bondState = o as Int?
            if (bondState == null || bondState.toInt() != 12) {
              paired = 0
            } else {
              paired = 1
            }
            // Mirrors the pause in the loop for the case where the bond wait itself suspended. If
            // the delay returns without suspending, control goes on into the loop.
            if (paired == 0 && attempts.element < 3) {
              this.device = device
              this.attempts = attempts
              this.paired = paired
              this.label = 3
              if (Coroutines.delay(3000L, this) === suspended) {
                return suspended
              }
            }
          }
          // Labels 2 and 3 go straight to the loop with their restored state. Label 1 falls
          // through to the device lookup.
          break@l1
        }
        ResultChecks.throwOnFailure(o)
      } else {
        ResultChecks.throwOnFailure(o)
        adapter.cancelDiscovery()
        this.label = 1
        if (Coroutines.delay(500L, this) === suspended) {
          return suspended
        }
      }
      device = adapter.getRemoteDevice(address)
      // A device already in state 12 skips every bonding attempt and goes to the success branch.
      if (device.bondState == 12) {
        paired = 1
      } else {
        paired = 0
      }
      attempts = Ref.IntRef()
    } while (false)
    // Up to three bonding attempts, each waiting at most 45 s for the bond result.
    while (true) {
      val viewModel = this.viewModel
      if (paired == 0) {
        var count = attempts.element
        // For example, attempts goes 0→1, 1→2 and 2→3. After the third failure, count is 3, so the
        // loop falls to the failure branch with no further pause.
        if (count < 3) {
          count++
          attempts.element = count
          val stateFlow = viewModel.uiState
          // This compare-and-set loop repeats until no other writer changed the state in between.
          // The pairing copy records the address and the current attempt number, and a null
          // pairing stays null.
          do {
            val current = stateFlow.getValue()
            val state = current as BoardUiState
            val previous = state.pairing
            val pairing = if (previous != null) {
              BoardSearch.copyWith(previous, false, null, address, attempts.element, null, 3)
            } else {
              null
            }
          } while (!stateFlow.compareAndSet(current,
              BoardUiState.copyWith(state, false, false, pairing, null, null, null, null, null, null, null, null, null,
              null, null, false, false, false, null, null, 1048571)))
          // This deferred is what AwaitBondCoroutine waits on. It is published with pairingAddress
          // before createBond is called.
          val bondResult = CompletableDeferred<Any?>()
          viewModel.pairingAddress = address
          viewModel.pendingBond = bondResult
          AppLog.append('I', "BoardViewModel", "Pairing with " + address + ", attempt " + attempts.element, null)
          // If createBond returns false there is no wait, and the current bond state decides
          // paired directly.
          if (device.createBond()) {
            val waitForBond = AwaitBondCoroutine(bondResult, null, 0)
            this.device = device
            this.attempts = attempts
            this.paired = paired
            this.label = 2
            // After 45000 ms without completion this gives null, which counts as a failed attempt.
            val outcome = ScopeHelpers.withTimeoutOrNull(45000L, waitForBond, this)
            if (outcome === suspended) {
              // break leads to the final return of COROUTINE_SUSPENDED. The resume then enters at
              // label 2.
              break
            }
            val bondState = outcome as Int?
            if (bondState == null || bondState.toInt() != 12) {
              paired = 0
            } else {
              paired = 1
            }
          } else if (device.bondState != 12) {
            paired = 0
          } else {
            paired = 1
          }
          // A 3 s pause happens only between attempts, never after the third failure.
          if (paired == 0 && attempts.element < 3) {
            this.device = device
            this.attempts = attempts
            this.paired = paired
            this.label = 3
            if (Coroutines.delay(3000L, this) === suspended) {
              break
            }
          }
          // Goes back to check paired and the attempt count again.
          continue
        }
      }
      // Cleared on both outcomes, so no deferred stays registered after the run.
      viewModel.pendingBond = null
      val stateFlow = viewModel.uiState
      if (paired != 0) {
        AppLog.append('I', "BoardViewModel", "Paired with " + address, null)
        viewModel.onPaired()
        while (true) {
          val value = stateFlow.getValue()
          // On success, the same compare-and-set loop sets pairing to null.
          if (stateFlow.compareAndSet(value,
              BoardUiState.copyWith(value as BoardUiState, false, false, null, null, null, null, null, null, null, null,
              null, null, null, null, false, false, false, null, null, 1048571))) {
            break
          }
        }
        viewModel.selectDevice(address)
        viewModel.refresh()
      } else {
        // For example: "Pairing with <address> failed after 3 attempts".
        val message = "Pairing with " + address + " failed after " + attempts.element + " attempts"
        Log.w("BoardViewModel", message, null)
        AppLog.append('W', "BoardViewModel", message, null)
        // The existing pairing state is kept, but the address is cleared, the attempt count is set
        // to 0 and a French message for the user is attached. A null pairing stays null.
        do {
          val current = stateFlow.getValue()
          val state = current as BoardUiState
          val pairing = state.pairing
        } while (!stateFlow.compareAndSet(current,
            BoardUiState.copyWith(state, false, false,
            if (pairing != null) {
              BoardSearch.copyWith(pairing, false, null, null, 0,
                  "La board ne r\u00e9pond pas. Rapproche-la du t\u00e9l\u00e9phone, v\u00e9rifie qu'aucun autre t\u00e9l\u00e9phone n'y est connect\u00e9, \u00e9teins-la puis rallume-la, et r\u00e9essaie.",
                  3)
            } else {
              null
            }, null, null, null, null, null, null, null, null, null, null, null, false, false,
            false, null, null, 1048571)))
      }
      return Unit
    }
    // Reached only through a break after one of the loop's waits suspended.
    return suspended
  }
}
