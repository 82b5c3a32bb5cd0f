/*
 * Turns a per-schedule key function into an index-based one by reading each index from the
 * captured list.
 */
package com.jalrovan.ui.schedule

import com.jalrovan.data.remote.ScheduleDto

class ScheduleKeySelector(
    private val key: kotlin.jvm.functions.Function1<ScheduleDto, Any>,
    private val items: List<ScheduleDto>,
) : Function1<kotlin.Int, Any> {
    override fun invoke(
        index: kotlin.Int,
    ): Any {
        val item = items[index]
        return key(item)
    }
}
