/*
 * Drives the device list screen by publishing copies of DeviceListUiState through one StateFlow.
 * refresh replaces the device list and clears optimistic overrides once the repository answers.
 * toggle flips one switch immediately and marks the device busy, then sends the command and either
 * clears the busy mark or rolls the override back. logout sets loggedOut only after the repository
 * call returns.
 */
package com.jalrovan.ui.devicelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrovan.data.remote.DeviceDto
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.data.repository.DeviceRepository
import com.jalrovan.util.friendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DeviceListViewModel : ViewModel() {
    private val repository = DeviceRepository()
    private val authRepository = AuthRepository()

    private val _uiState = MutableStateFlow(DeviceListUiState())
    val uiState: StateFlow<DeviceListUiState> = _uiState

    fun refresh() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            // A successful load drops every override, so switches show the freshly reported
            // statuses; a failure keeps the old devices and overrides and only sets the error.
            repository.listDevices()
                .onSuccess { devices ->
                    _uiState.value = _uiState.value.copy(
                        devices = devices,
                        isLoading = false,
                        hasLoadedOnce = true,
                        switchOverrides = emptyMap(),
                    )
                }
                .onFailure {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        hasLoadedOnce = true,
                        error = it.friendlyMessage(),
                    )
                }
        }
    }

    fun toggle(device: DeviceDto) {
        // An unknown status counts as off, so toggling targets on; for example, with no override
        // and isOn returning null, target becomes true.
        val target = !(_uiState.value.isOn(device) ?: false)
        // Captured before the optimistic write so a failure can restore exactly this value rather
        // than simply negating target.
        val previousOverride = _uiState.value.switchOverrides[device.id]
        // Apply the new state optimistically and roll it back if the command fails.
        _uiState.value = _uiState.value.copy(
            switchOverrides = _uiState.value.switchOverrides + (device.id to target),
            busyIds = _uiState.value.busyIds + device.id,
            error = null,
        )
        viewModelScope.launch {
            repository.sendCommand(device.id, target)
                .onSuccess {
                    // On success the override stays in place until the next refresh replaces it
                    // with the reported status.
                    _uiState.value = _uiState.value.copy(busyIds = _uiState.value.busyIds - device.id)
                }
                .onFailure {
                    // Restoring the earlier override, or removing it if there was none, rolls the switch back.
                    _uiState.value = _uiState.value.copy(
                        switchOverrides = previousOverride?.let { _uiState.value.switchOverrides + (device.id to it) }
                            ?: (_uiState.value.switchOverrides - device.id),
                        busyIds = _uiState.value.busyIds - device.id,
                        error = it.friendlyMessage(),
                    )
                }
        }
    }

    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
            _uiState.value = _uiState.value.copy(loggedOut = true)
        }
    }
}
