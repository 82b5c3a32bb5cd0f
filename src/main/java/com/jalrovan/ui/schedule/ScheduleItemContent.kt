/*
 * Draws one schedule row for a lazy-list index: it reads the schedule from the captured list,
 * passes it to ScheduleItem with a delete callback bound to that schedule, then adds a 10 dp gap
 * below. The index must fall within the list.
 */
package com.jalrovan.ui.schedule

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalrovan.data.remote.ScheduleDto

class ScheduleItemContent(
    private val items: List<ScheduleDto>,
    private val viewModel: ScheduleViewModel,
) : @Composable (androidx.compose.foundation.lazy.LazyItemScope, kotlin.Int) -> kotlin.Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        index: kotlin.Int,
    ) {
        val schedule = items[index]
        ScheduleItem(schedule = schedule, onDelete = DeleteScheduleAction(viewModel, schedule))
        Spacer(Modifier.height(10.dp))
    }
}
