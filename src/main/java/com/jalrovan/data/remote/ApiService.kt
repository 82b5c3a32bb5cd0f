/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: Retrofit builds the
 * implementation, and each suspend method sends one request and returns the decoded response body.
 * Paths are relative to the client's base URL, with {id} filled from the deviceId argument. The
 * calls cover sign-up, login and logout, device management and commands, and each device's status,
 * history, energy readings, battery rule and schedules.
 */
package com.jalrovan.data.remote

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @POST("auth/register")
    suspend fun register(@Body request: AuthRequest): AuthResponse

    @POST("auth/login")
    suspend fun login(@Body request: AuthRequest): AuthResponse

    @POST("auth/logout")
    suspend fun logout(): OkResponse

    @GET("devices")
    suspend fun listDevices(): DeviceListResponse

    @POST("devices")
    suspend fun createDevice(@Body request: CreateDeviceRequest): CreateDeviceResponse

    @PUT("devices/{id}")
    suspend fun renameDevice(
        @Path("id") deviceId: Int,
        @Body request: RenameDeviceRequest
    ): OkResponse

    @DELETE("devices/{id}")
    suspend fun deleteDevice(@Path("id") deviceId: Int): OkResponse

    @POST("devices/{id}/command")
    suspend fun sendCommand(
        @Path("id") deviceId: Int,
        @Body request: CommandRequest
    ): CommandResponse

    @GET("devices/{id}/status")
    suspend fun getDeviceStatus(@Path("id") deviceId: Int): DeviceStatusResponse

    /**
     * Kotlin callers that leave out days send days=7.
     */
    @GET("devices/{id}/history")
    suspend fun getHistory(
        @Path("id") deviceId: Int,
        @Query("days") days: Int = 7
    ): HistoryResponse

    /**
     * Retrofit leaves a null query parameter out of the URL, so a call without from or to sends
     * neither.
     */
    @GET("devices/{id}/energy")
    suspend fun getEnergyReadings(
        @Path("id") deviceId: Int,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null
    ): EnergyReadingsResponse

    @GET("devices/{id}/battery-rule")
    suspend fun getBatteryRule(@Path("id") deviceId: Int): BatteryRuleResponse

    /**
     * Returns the rule in the same wrapper as getBatteryRule.
     */
    @PUT("devices/{id}/battery-rule")
    suspend fun upsertBatteryRule(
        @Path("id") deviceId: Int,
        @Body request: UpsertBatteryRuleRequest
    ): BatteryRuleResponse

    @GET("devices/{id}/schedules")
    suspend fun listSchedules(@Path("id") deviceId: Int): ScheduleListResponse

    @POST("devices/{id}/schedules")
    suspend fun createSchedule(
        @Path("id") deviceId: Int,
        @Body request: CreateScheduleRequest
    ): CreateScheduleResponse

    /**
     * A schedule is deleted by its own id, with no device in the path.
     */
    @DELETE("schedules/{scheduleId}")
    suspend fun deleteSchedule(@Path("scheduleId") scheduleId: Int): OkResponse

}
