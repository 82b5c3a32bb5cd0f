/*
 * State for the history screen: fetched events, loading and loaded flags, and an optional error
 * message.
 */
package com.jalrovan.ui.history

import com.jalrovan.data.remote.HistoryEventDto

data class HistoryUiState(
    val events: List<HistoryEventDto> = emptyList(),
    val isLoading: Boolean = false,
    val loaded: Boolean = false,
    val error: String? = null,
)
