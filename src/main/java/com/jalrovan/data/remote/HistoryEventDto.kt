/*
 * Holds one event: a Long time value, an event string and an optional source.
 */
package com.jalrovan.data.remote

data class HistoryEventDto(
    val at: Long,
    val event: String,
    val source: String?
)
