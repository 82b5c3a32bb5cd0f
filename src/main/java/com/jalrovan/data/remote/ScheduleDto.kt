/*
 * Schedule record for one device; action, days and time stay raw strings, and the enabled flag is
 * an Int.
 */
package com.jalrovan.data.remote

data class ScheduleDto(
    val id: Int,
    val deviceId: Int,
    val name: String?,
    val action: String,
    val daysOfWeek: String,
    val timeOfDay: String,
    val isEnabled: Int
)
