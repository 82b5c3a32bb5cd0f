/*
 * Holds the four values for creating a schedule; only name may be null.
 */
package com.jalrovan.data.remote

data class CreateScheduleRequest(
    val name: String?,
    val action: String,
    val daysOfWeek: String,
    val timeOfDay: String
)
