/*
 * Confirm callback for the time picker: it copies the picked hour and minute into the shared
 * holders, then hides the picker by clearing showTimePicker.
 */
package com.jalrovan.ui.schedule

import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class TimePickerConfirm(
    private val pickerState: TimePickerState,
    private val hour: MutableState<Int>,
    private val minute: MutableState<Int>,
    private val showTimePicker: MutableState<Boolean>,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        hour.value = pickerState.hour
        minute.value = pickerState.minute
        showTimePicker.value = false
    }
}
