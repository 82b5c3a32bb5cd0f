/*
 * Builds a confirm callback that copies the picker's hour and minute into state, then clears
 * showTime to hide the picker.
 */
package com.jalrovan.ui.scenes

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal fun TimePickerConfirmAction(
    state: TimePickerState,
    hour: MutableState<Int>,
    minute: MutableState<Int>,
    showTime: MutableState<Boolean>
): () -> Unit = {
    hour.value = state.hour
    minute.value = state.minute
    showTime.value = false
}
