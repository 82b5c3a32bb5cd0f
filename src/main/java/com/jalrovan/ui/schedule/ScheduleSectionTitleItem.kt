/*
 * Title item whose text depends on whether the current UI state has any schedules; reading
 * state.value here makes the title recompose when that state changes.
 */
package com.jalrovan.ui.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jalrovan.ui.components.SectionTitle

internal class ScheduleSectionTitleItem(
    private val state: State<ScheduleUiState>,
) : @Composable (androidx.compose.foundation.lazy.LazyItemScope) -> kotlin.Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
    ) {
        SectionTitle(if (state.value.schedules.isEmpty()) "No schedules yet" else "Your schedules")
    }
}
