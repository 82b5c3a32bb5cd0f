/*
 * Adds or removes one day in the shared set of days, choosing by the selected flag captured when
 * the handler is built.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class DayToggleHandler(
    private val selected: Boolean,
    private val day: Int,
    private val days: MutableState<Set<Int>>,
) : () -> Unit {
    override fun invoke() {
        // The choice follows the captured flag, not the current set: with selected true and day 3,
        // {1, 3} becomes {1}; with selected false it becomes {1, 3} unchanged.
        days.value = if (selected) {
            days.value - day
        } else {
            days.value + day
        }
    }
}
