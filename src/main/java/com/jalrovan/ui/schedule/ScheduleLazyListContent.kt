/*
 * Builds the schedule list body in order: a card item, a ScheduleSectionTitleItem, one row per
 * schedule, then ScheduleListFooter as the last item. Rows are keyed by schedule id and share a
 * null content type; the schedules snapshot read here is shared by the key, type and row lambdas,
 * so all three index the same list.
 */
package com.jalrovan.ui.schedule

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ScheduleLazyListContent(
    private val hour: MutableState<Int>,
    private val minute: MutableState<Int>,
    private val showTimePicker: MutableState<Boolean>,
    private val days: MutableState<Set<Int>>,
    private val turnOn: MutableState<Boolean>,
    private val state: State<ScheduleUiState>,
    private val viewModel: ScheduleViewModel,
) : Function1<androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyListScope,
    ) {
        scope.item { ScheduleCardItem(hour, minute, showTimePicker, days, turnOn, state, viewModel)(this) }
        scope.item { ScheduleSectionTitleItem(state)(this) }
        val schedules = state.value.schedules
        scope.items(
            schedules.size,
            ScheduleKeySelector(ScheduleIdKey, schedules),
            ScheduleContentTypeSelector(NoContentType, schedules),
        ) { ScheduleItemContent(schedules, viewModel)(this, it) }
        scope.item(content = ScheduleListFooter)
    }
}
