/*
 * Response body that wraps a list of schedule DTOs.
 */
package com.jalrovan.data.remote

data class ScheduleListResponse(
    val schedules: List<ScheduleDto>
)
