/*
 * Fetches one device's event history from the repository and publishes it as a state flow. A fetch
 * starts on creation and again on each refresh call.
 */
package com.jalrovan.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrovan.data.repository.DeviceRepository
import com.jalrovan.util.friendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Loads a single device's event history. */
class HistoryViewModel(private val deviceId: Int) : ViewModel() {

    private val repository = DeviceRepository()

    private val _uiState = MutableStateFlow(HistoryUiState())
    val uiState: StateFlow<HistoryUiState> = _uiState

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // Clears any earlier error and keeps the current events while the request runs.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            repository.getHistory(deviceId)
                .onSuccess {
                    // Building a fresh state resets isLoading to false and drops any error.
                    _uiState.value = HistoryUiState(events = it, loaded = true)
                }
                .onFailure {
                    // On failure, earlier events stay visible; only the loading flag and error
                    // message change.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = it.friendlyMessage(),
                    )
                }
        }
    }
}
