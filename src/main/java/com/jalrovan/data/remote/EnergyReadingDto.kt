/*
 * Holds one reading with a String timestamp; each measurement field may be null.
 */
package com.jalrovan.data.remote

data class EnergyReadingDto(
    val id: Long,
    val deviceId: Int,
    val recordedAt: String,
    val powerW: Double?,
    val voltageV: Double?,
    val currentMa: Int?,
    val cumulativeEnergyKwh: Double?
)
