/*
 * Lazy-list item that wraps ScheduleCardContent in an SPlugCard and hands it the hour, minute,
 * showTimePicker, days and turnOn holders, the UI state and the view model. The holders come from
 * the caller, so a write to any of them is seen by the caller's other readers.
 */
package com.jalrovan.ui.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.jalrovan.ui.components.SPlugCard

internal class ScheduleCardItem(
    private val hour: MutableState<Int>,
    private val minute: MutableState<Int>,
    private val showTimePicker: MutableState<Boolean>,
    private val days: MutableState<Set<Int>>,
    private val turnOn: MutableState<Boolean>,
    private val state: State<ScheduleUiState>,
    private val viewModel: ScheduleViewModel,
) : @Composable (androidx.compose.foundation.lazy.LazyItemScope) -> kotlin.Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
    ) {
        SPlugCard { ScheduleCardContent(hour, minute, showTimePicker, days, turnOn, state, viewModel) }
    }
}
