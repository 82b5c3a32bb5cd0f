/*
 * Adapts a per-schedule content-type function to index lookup, reading the item at each index from
 * the captured list.
 */
package com.jalrovan.ui.schedule

import com.jalrovan.data.remote.ScheduleDto

class ScheduleContentTypeSelector(
    private val contentType: kotlin.jvm.functions.Function1<ScheduleDto, Any?>,
    private val items: List<ScheduleDto>,
) : Function1<kotlin.Int, Any?> {
    override fun invoke(
        index: kotlin.Int,
    ): Any? {
        val item = items[index]
        return contentType(item)
    }
}
