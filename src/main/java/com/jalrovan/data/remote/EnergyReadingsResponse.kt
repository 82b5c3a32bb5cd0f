/*
 * Wraps a non-null list of EnergyReadingDto entries under readings.
 */
package com.jalrovan.data.remote

data class EnergyReadingsResponse(
    val readings: List<EnergyReadingDto>
)
