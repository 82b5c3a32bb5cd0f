/*
 * Dismiss callback that hides the time picker and leaves hour and minute unchanged.
 */
package com.jalrovan.ui.schedule

import androidx.compose.runtime.MutableState

internal class TimePickerDismiss(
    private val showTimePicker: MutableState<Boolean>,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        showTimePicker.value = false
    }
}
