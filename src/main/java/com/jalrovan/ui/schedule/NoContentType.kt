/*
 * Content-type function that gives every schedule null, so all rows share one type.
 */
package com.jalrovan.ui.schedule

import com.jalrovan.data.remote.ScheduleDto

object NoContentType : kotlin.jvm.functions.Function1<ScheduleDto, Nothing?> {
    override fun invoke(
        it: ScheduleDto,
    ): kotlin.Nothing? {
        return null
    }
}
