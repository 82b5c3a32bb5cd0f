/*
 * Wraps the schedule calls of ApiService so that each one returns a Result instead of throwing.
 * The three calls list a device's schedules, create one and return its new id, or delete one by
 * id. Every Throwable is caught and returned as a failure.
 */
package com.jalrovan.data.repository

import com.jalrovan.ServiceLocator
import com.jalrovan.data.remote.ApiService
import com.jalrovan.data.remote.CreateScheduleRequest
import com.jalrovan.data.remote.ScheduleDto

class ScheduleRepository {
    private val api: ApiService = ServiceLocator.apiService

    suspend fun listSchedules(deviceId: Int): Result<List<ScheduleDto>> = try {
        Result.success(api.listSchedules(deviceId).schedules)
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun createSchedule(
        deviceId: Int,
        name: String?,
        turnOn: Boolean,
        daysOfWeek: String,
        timeOfDay: String
    ): Result<Int> = try {
        // turnOn is sent as the string "on" or "off", while daysOfWeek and timeOfDay are passed
        // through unchanged.
        val response = api.createSchedule(
            deviceId,
            CreateScheduleRequest(name, if (turnOn) "on" else "off", daysOfWeek, timeOfDay)
        )
        Result.success(response.id)
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun deleteSchedule(scheduleId: Int): Result<Unit> = try {
        api.deleteSchedule(scheduleId)
        Result.success(Unit)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
