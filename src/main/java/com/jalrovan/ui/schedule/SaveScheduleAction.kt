/*
 * Builds a save handler that reads the form state only when invoked and sends it to the view model
 * as strings.
 */
package com.jalrovan.ui.schedule

import androidx.compose.runtime.MutableState
import java.util.Locale

internal fun SaveScheduleAction(
    viewModel: ScheduleViewModel,
    turnOn: MutableState<Boolean>,
    days: MutableState<Set<Int>>,
    hour: MutableState<Int>,
    minute: MutableState<Int>,
): () -> Unit {
    return {
        // Days are sorted and comma-joined, e.g. {5,1,3} gives "1,3,5"; time is zero-padded, e.g.
        // 7 and 5 give "07:05".
        viewModel.addSchedule(
            name = null,
            turnOn = turnOn.value,
            daysOfWeek = days.value.sorted().joinToString(","),
            timeOfDay = "%02d:%02d".format(Locale.ROOT, hour.value, minute.value),
        )
    }
}
