/*
 * Response body pairing a device id and a day count with that device's list of history event DTOs.
 */
package com.jalrovan.data.remote

data class HistoryResponse(
    val deviceId: Int,
    val days: Int,
    val events: List<HistoryEventDto>
)
