/*
 * Drives the battery automation settings screen for one device through a single state flow.
 * Starting values come from the shared automation store when it is linked to this device;
 * otherwise init fetches the rule from the repository. Toggling enabled saves at once, while
 * threshold edits wait for save(), which checks that thresholds are known and ordered before
 * sending them.
 */
package com.jalrovan.ui.batterysettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrovan.ServiceLocator
import com.jalrovan.data.repository.BatteryRuleRepository
import com.jalrovan.util.friendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BatterySettingsViewModel(
    private val deviceId: Int
) : ViewModel() {

    private val repository = BatteryRuleRepository()
    private val store = ServiceLocator.batteryAutomationStore
    /**
     * True only when the store holds this device's thresholds; otherwise it becomes true once the
     * fetch succeeds or the user edits a threshold, and save() refuses to run until then.
     */
    private var thresholdsKnown = store.linkedDeviceId == deviceId
    /**
     * Stored thresholds are clamped to the ranges 50–100 for high and 5–49 for low, so a stored
     * high of 120 shows as 100; other devices start at 100/20 until the fetch returns.
     */
    private val _uiState = MutableStateFlow(
        BatterySettingsUiState(
            enabled = store.protects(deviceId),
            protectsOtherPlug = store.enabled &&
                store.hasLinkedDevice() &&
                store.linkedDeviceId != deviceId,
            pausedReason = if (store.linkedDeviceId == deviceId) store.pausedReason else null,
            highThresholdPct = if (store.linkedDeviceId == deviceId) store.highThresholdPct.coerceIn(50, 100) else 100,
            lowThresholdPct = if (store.linkedDeviceId == deviceId) store.lowThresholdPct.coerceIn(5, 49) else 20
        )
    )
    val uiState: StateFlow<BatterySettingsUiState> = _uiState

    init {
        // Thresholds are only stored locally for the linked device; fetch them for any other device.
        if (store.linkedDeviceId != deviceId) {
            viewModelScope.launch {
                _uiState.value = _uiState.value.copy(isLoading = true)
                val result = repository.getRule(deviceId)
                if (result.isSuccess) {
                    // A successful fetch that returns no rule still counts as known, leaving the
                    // 100/20 defaults in place.
                    thresholdsKnown = true
                    result.getOrNull()?.let { rule ->
                        _uiState.value = _uiState.value.copy(
                            highThresholdPct = rule.highThresholdPct.coerceIn(50, 100),
                            lowThresholdPct = rule.lowThresholdPct.coerceIn(5, 49)
                        )
                    }
                } else {
                    _uiState.value = _uiState.value.copy(
                        error = result.exceptionOrNull()?.friendlyMessage()
                    )
                }
                // Cleared after either branch, so the loading indicator also stops on failure.
                _uiState.value = _uiState.value.copy(isLoading = false)
            }
        }
    }

    fun onEnabledChanged(value: Boolean) {
        _uiState.value = _uiState.value.copy(enabled = value, savedSuccessfully = false)
        save()
    }

    fun onHighThresholdChanged(value: Int) {
        thresholdsKnown = true
        _uiState.value = _uiState.value.copy(highThresholdPct = value, savedSuccessfully = false)
    }

    fun onLowThresholdChanged(value: Int) {
        thresholdsKnown = true
        _uiState.value = _uiState.value.copy(lowThresholdPct = value, savedSuccessfully = false)
    }

    fun save() {
        val state = _uiState.value
        // Reverting enabled to the store's value undoes the toggle that triggered this save.
        if (!thresholdsKnown) {
            _uiState.value = state.copy(
                enabled = store.protects(deviceId),
                error = "Current thresholds could not be loaded"
            )
            return
        }
        // Equal values are rejected too: low 50 with high 50 fails, while low 49 with high 50
        // passes.
        if (state.lowThresholdPct >= state.highThresholdPct) {
            _uiState.value = state.copy(error = "Low threshold must be less than high threshold")
            return
        }
        // The request uses the state captured above, so edits made while it runs are not sent.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            val result = repository.saveRule(
                deviceId = deviceId,
                enabled = state.enabled,
                highThresholdPct = state.highThresholdPct,
                lowThresholdPct = state.lowThresholdPct
            )
            result.fold(
                onSuccess = {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        serviceShouldRun = it,
                        protectsOtherPlug = if (state.enabled) false else _uiState.value.protectsOtherPlug,
                        pausedReason = null,
                        savedSuccessfully = true
                    )
                },
                onFailure = { err ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        enabled = store.protects(deviceId),
                        error = err.friendlyMessage()
                    )
                }
            )
        }
    }
}
