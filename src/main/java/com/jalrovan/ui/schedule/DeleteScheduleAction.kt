/*
 * Click callback that asks the view model to delete one captured schedule by its id.
 */
package com.jalrovan.ui.schedule

import com.jalrovan.data.remote.ScheduleDto

internal class DeleteScheduleAction(
    private val viewModel: ScheduleViewModel,
    private val schedule: ScheduleDto,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        viewModel.deleteSchedule(schedule.id)
    }
}
