/*
 * Builds the view model in onCreate, mirrors its uiState flow into a state cell on the main scope,
 * and hands that cell, the route and three request launchers to ChessScreenContent inside one
 * Composition. The launchers use request codes 1 to 3, but no callback reads the code. onResume,
 * the permission result and every activity result all end in onAccessChanged, which rereads the
 * granted permissions and reports them to the view model. onDestroy stops the collection before it
 * disposes the composition.
 */
package com.geromey.chessconnect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ChessConnectViewModel
import unnamed.ChessScreenContent
import unnamed.Composition
import unnamed.Padding
import unnamed.StateCell
import unnamed.States
import unnamed.MutableState

/**
 * The app's one activity: it makes the view model, asks for the nearby devices permissions, turns
 * Bluetooth on or opens its settings when the board screen asks, tells the view model when the
 * access changes, holds the route and shows the screens.
 */
class MainActivity : Activity(), ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()
    /**
     * Set once in onCreate. Any read before that, including ActivityAction's getViewModel call,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ChessConnectViewModel
        private set

    /** "board", "history" or "game:<id>". */
    val route = States.mutableStateOf("board") as MutableState
    /**
     * Set at the end of onCreate and disposed in onDestroy.
     */
    lateinit var composition: Composition
        private set
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider returns the view model already held in viewModelStore, if there is one;
        // otherwise the factory builds one from the application context.
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { ChessConnectViewModel(application) } })
            .get(ChessConnectViewModel::class.java)
        // Seeded with the current value so the first render has a state before the collector below
        // emits.
        val uiState = States.mutableStateOf(viewModel.uiState.value) as MutableState
        scope.launch { viewModel.uiState.collect { uiState.setValue(it) } }
        @Suppress("UNCHECKED_CAST")
        val permissions = StateCell { requestPermissions(it as Array<String>, 1) }
        val enableBluetooth = StateCell { startActivityForResult(it as Intent, 2) }
        val bluetoothSettings = StateCell { startActivityForResult(it as Intent, 3) }
        val content = ChessScreenContent(route, this, permissions, enableBluetooth, this, bluetoothSettings, uiState)
        composition = Composition { composer, _ -> content.invoke(Padding(0f, 0f, 0f, 0f), composer, 0) }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks on every resume, so a permission granted or revoked in the system settings is
        // seen on return.
        onAccessChanged()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The grant results are not read; the current permissions are checked instead, as for
        // every other access change.
        onAccessChanged()
    }

    @Deprecated("the plain Activity's result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onAccessChanged()
    }

    override fun onDestroy() {
        // Cancelling the scope first ends the uiState collection before the composition it feeds
        // is disposed.
        scope.cancel()
        composition.dispose()
        // The store is kept when the activity is destroyed for a configuration change and cleared
        // otherwise.
        if (!isChangingConfigurations) viewModelStore.clear()
        super.onDestroy()
    }

    private fun onAccessChanged() {
        // True only when every permission of bluetoothPermissions is granted; a single missing
        // grant reports false.
        viewModel.onBluetoothEnabled(bluetoothPermissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED })
    }

    companion object {
        @JvmField val stability = 8

        /**
         * Nearby devices (Android 12 on), before that the location that a Bluetooth search needs.
         */
        @JvmField val bluetoothPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Chosen once, from the running SDK level, when the companion is initialized.
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
