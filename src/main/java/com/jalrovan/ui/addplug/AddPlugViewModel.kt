/*
 * Runs the add-plug screen by publishing AddPlugUiState through a StateFlow that the UI observes.
 * Manual entry checks the input and registers the device through the repository in a coroutine.
 * BLE pairing gives the activator callbacks that send each paired device back through that same
 * manual path. Errors from the input check, from registration, from the activator's onError
 * callback, or thrown while startPairing runs all end up in the error field.
 */
package com.jalrovan.ui.addplug

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrovan.data.repository.DeviceRepository
import com.jalrovan.util.friendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AddPlugViewModel : ViewModel() {

    private val activator: DeviceActivator = TuyaDeviceActivator()
    private val repository = DeviceRepository()

    private val _uiState = MutableStateFlow(AddPlugUiState())
    val uiState: StateFlow<AddPlugUiState> = _uiState

    fun addManually(tuyaDeviceId: String, name: String, vendorLabel: String?) {
        // The blank check runs on the untrimmed input, so values made only of spaces are rejected,
        // and this rejection leaves isSaving and savedDeviceId as they were.
        if (tuyaDeviceId.isBlank() || name.isBlank()) {
            _uiState.value = _uiState.value.copy(error = "Device ID and name are required")
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isSaving = true, error = null)
            repository.registerDevice(tuyaDeviceId.trim(), name.trim(), vendorLabel)
                .onSuccess { id ->
                    _uiState.value = _uiState.value.copy(isSaving = false, savedDeviceId = id)
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(isSaving = false, error = e.friendlyMessage())
                }
        }
    }

    fun startBlePairing(activity: Activity) {
        _uiState.value = _uiState.value.copy(error = null)
        // runCatching only catches exceptions thrown while startPairing itself runs; failures
        // reported later arrive through the onError callback instead.
        runCatching {
            activator.startPairing(
                activity = activity,
                onDeviceAdded = { devices ->
                    devices.forEach { d ->
                        addManually(
                            d.tuyaDeviceId,
                            d.name?.takeIf { it.isNotBlank() } ?: "Smart plug",
                            vendorLabel = d.name,
                        )
                    }
                },
                onError = { message -> _uiState.value = _uiState.value.copy(error = message) },
            )
        }.onFailure { e ->
            val full = generateSequence(e) { it.cause }.toList()
            Log.e(
                "AddPlugDebug",
                "startBlePairing failed:\n" + full.joinToString("\n---caused by---\n") { t ->
                    "${t.javaClass.name}: ${t.message}\n" +
                        t.stackTrace.take(8).joinToString("\n") { "  at $it" }
                },
            )
            val root = full.last()
            _uiState.value = _uiState.value.copy(
                error = "Couldn't start pairing: ${root.message ?: root.javaClass.simpleName}",
            )
        }
    }
}
