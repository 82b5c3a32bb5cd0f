/*
 * Immutable screen state: schedule list, loading flag and last error message.
 */
package com.jalrovan.ui.schedule

import com.jalrovan.data.remote.ScheduleDto

data class ScheduleUiState(
    val schedules: List<ScheduleDto> = emptyList(),
    val isLoading: Boolean           = false,
    val error: String?               = null
)
