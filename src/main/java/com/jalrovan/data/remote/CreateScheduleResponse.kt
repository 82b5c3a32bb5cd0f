/*
 * Wraps a single integer id, with the equality and copy support of a Kotlin data class.
 */
package com.jalrovan.data.remote

data class CreateScheduleResponse(
    val id: Int
)
