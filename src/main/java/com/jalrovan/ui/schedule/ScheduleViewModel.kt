/*
 * Keeps the schedule screen state for one deviceId, loading it on creation and reloading it after
 * each add or delete. A refresh marks loading, then either replaces the list and clears the error,
 * or keeps the old list and stores the failure message. Add and delete launch their repository
 * call in viewModelScope and call refresh once that call returns.
 */
package com.jalrovan.ui.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalrovan.data.repository.ScheduleRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ScheduleViewModel(private val deviceId: Int) : ViewModel() {

    private val repository = ScheduleRepository()

    private val _uiState = MutableStateFlow(ScheduleUiState())
    /**
     * Read-only view for observers; only this class writes _uiState.
     */
    val uiState: StateFlow<ScheduleUiState> = _uiState

    init { refresh() }

    fun refresh() {
        viewModelScope.launch {
            // Only isLoading changes here, so the previous list stays visible during a reload.
            _uiState.value = _uiState.value.copy(isLoading = true)
            repository.listSchedules(deviceId)
                .onSuccess {
                    _uiState.value = _uiState.value.copy(
                        schedules = it,
                        isLoading = false,
                        error     = null
                    )
                }
                .onFailure {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error     = it.message
                    )
                }
        }
    }

    fun addSchedule(
        name: String?,
        turnOn: Boolean,
        daysOfWeek: String,
        timeOfDay: String
    ) {
        viewModelScope.launch {
            repository.createSchedule(deviceId, name, turnOn, daysOfWeek, timeOfDay)
            refresh()
        }
    }

    fun deleteSchedule(scheduleId: Int) {
        viewModelScope.launch {
            repository.deleteSchedule(scheduleId)
            refresh()
        }
    }
}
