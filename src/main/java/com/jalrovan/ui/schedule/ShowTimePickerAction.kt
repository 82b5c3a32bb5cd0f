/*
 * Builds a handler that sets the time-picker visibility flag to true.
 */
package com.jalrovan.ui.schedule

import androidx.compose.runtime.MutableState

internal fun ShowTimePickerAction(
    showTimePicker: MutableState<Boolean>,
): () -> Unit {
    return {
        showTimePicker.value = true
    }
}
