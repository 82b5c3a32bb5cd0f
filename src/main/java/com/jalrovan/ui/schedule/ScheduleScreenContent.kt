/*
 * Screen body that shows the schedule list as a LazyColumn filling the available space. The
 * padding passed in is applied first, then an extra 16 dp at start and end, so content sits inside
 * both insets. Every state holder and the view model go unchanged to ScheduleLazyListContent,
 * which builds the list items.
 */
package com.jalrovan.ui.schedule

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ScheduleScreenContent(
    private val hour: MutableState<Int>,
    private val minute: MutableState<Int>,
    private val showTimePicker: MutableState<Boolean>,
    private val days: MutableState<Set<Int>>,
    private val turnOn: MutableState<Boolean>,
    private val state: State<ScheduleUiState>,
    private val viewModel: ScheduleViewModel,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        padding: PaddingValues,
    ) {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp),
            content = ScheduleLazyListContent(hour, minute, showTimePicker, days, turnOn, state, viewModel)
        )
    }
}
