/*
 * Builds a click handler that flips one day's membership in the shared selection.
 */
package com.jalrovan.ui.schedule

import androidx.compose.runtime.MutableState

internal fun DaySelectionAction(
    selected: Boolean,
    day: Int,
    days: MutableState<Set<Int>>,
): () -> Unit {
    return {
        // Membership comes from the captured flag, not the current set, e.g. selected=true for day
        // 3 removes 3.
        days.value = if (selected) days.value - day else days.value + day
    }
}
