package com.jalrovan.ui.schedule

import com.jalrovan.data.remote.ScheduleDto

// Uses the schedule id as the stable key of each list item.
internal object ScheduleIdKey : kotlin.jvm.functions.Function1<ScheduleDto, Any> {
    override fun invoke(
        it: ScheduleDto,
    ): Any {
        // Keys must be unique; a duplicate id makes the lazy list throw.
        return it.id
    }
}
