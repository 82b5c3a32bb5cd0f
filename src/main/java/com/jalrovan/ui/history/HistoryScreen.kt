/*
 * Shows one device's event history as a scrolling list grouped by local calendar day.
 * HistoryScreen obtains a HistoryViewModel for the given deviceId, collects its uiState, and
 * splits the events by date in the system time zone. The list is a header item, then a title item
 * and a card item for each day, then a trailing item. Inside each card, EventRow turns an event
 * code into a label and dot colour, sourceLabel adds a cause line when it knows the source, and
 * dayLabel names each day relative to today. The refresh button calls the view model's refresh and
 * is disabled while a load is in progress.
 */
package com.jalrovan.ui.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jalrovan.data.remote.HistoryEventDto
import com.jalrovan.ui.components.ErrorText
import com.jalrovan.ui.components.SPlugBackground
import com.jalrovan.ui.components.SPlugCard
import com.jalrovan.ui.components.SPlugTopBar
import com.jalrovan.ui.components.SectionTitle
import com.jalrovan.ui.theme.SPlugColors
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Uses a 12-hour clock with no leading zero, and the am/pm marker comes from the default locale,
 * so 15:07:05 shows as "3:07:05 PM".
 */
private val TIME = DateTimeFormatter.ofPattern("h:mm:ss a")
/**
 * Shows the full weekday name, an unpadded day of the month and a short month name, all in the
 * default locale. It is only used for days older than yesterday.
 */
private val DAY = DateTimeFormatter.ofPattern("EEEE, d MMM")

/**
 * The plug's event journal for the last week — on/off changes tagged with
 * what caused them, plus offline/online transitions (a power cut shows up as a
 * "Went offline" row).
 */
@Composable
fun HistoryScreen(deviceId: Int, onBack: () -> Unit) {
    // The initializer only runs when the owner has no HistoryViewModel yet, so later
    // recompositions reuse the existing instance and its state.
    val vm: HistoryViewModel = viewModel(factory = viewModelFactory { initializer { HistoryViewModel(deviceId) } })
    val state by vm.uiState.collectAsState()
    // The same zone is used for grouping and for row times, so a row's time always falls on the
    // day shown in its header.
    val zone = ZoneId.systemDefault()
    // Group events by calendar day, keeping their order.
    val byDay = state.events.groupBy {
        // The date depends on the zone. For example, an event at 23:30 UTC is filed under the next
        // day in a zone two hours ahead.
        Instant.ofEpochMilli(it.at).atZone(zone).toLocalDate()
    }

    SPlugBackground(0.62f) {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                SPlugTopBar(title = "History", onBack = onBack) {
                    IconButton(onClick = vm::refresh, enabled = !state.isLoading, content = ComposableSingletonsHistoryScreenKt.refreshIcon)
                }
            },
        ) { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            ) {
                item {
                    Text(
                        "On/off changes and power cuts from the last 7 days.",
                        style = MaterialTheme.typography.bodySmall,
                        color = SPlugColors.TextSecondary,
                        modifier = Modifier.padding(vertical = 8.dp),
                    )
                    ErrorText(state.error)
                    when {
                        // The spinner only appears before the first successful load. A later
                        // refresh keeps the previous list on screen instead.
                        state.isLoading && !state.loaded -> Box(Modifier.fillMaxWidth().padding(32.dp), Alignment.Center) {
                            CircularProgressIndicator(color = SPlugColors.Orange)
                        }
                        // The empty message needs loaded to be true, so it is not shown during the
                        // first load or after a first load that failed.
                        state.loaded && state.events.isEmpty() -> SectionTitle("Nothing happened in the last 7 days")
                    }
                }
                // Each day produces two lazy items. Their keys are the ISO date and that date plus
                // "_card", which are unique because groupBy gives one entry per date.
                byDay.forEach { (day, events) ->
                    item(key = day.toString()) { SectionTitle(dayLabel(day)) }
                    item(key = "${day}_card") {
                        SPlugCard {
                            events.forEachIndexed { i, e ->
                                EventRow(
                                    event = e,
                                    time = Instant.ofEpochMilli(e.at).atZone(zone).format(TIME),
                                )
                                // Spacing only goes between rows, so the last row sits directly
                                // against the card's bottom edge.
                                if (i < events.lastIndex) Spacer(Modifier.height(12.dp))
                            }
                        }
                        Spacer(Modifier.height(8.dp))
                    }
                }
                item(content = ComposableSingletonsHistoryScreenKt.bottomSpacer)
            }
        }
    }
}

/** One journal row: a coloured dot, what happened, who caused it (if known) and the time. */
@Composable
private fun EventRow(event: HistoryEventDto, time: String) {
    // Unknown event codes are shown as their raw text with the secondary colour.
    val (label, color) = when (event.event) {
        "off" -> "Turned OFF" to SPlugColors.Orange
        "on" -> "Turned ON" to SPlugColors.Green
        "online" -> "Back online" to SPlugColors.GreenDark
        "offline" -> "Went offline (power cut or no WiFi)" to SPlugColors.Error
        else -> event.event to SPlugColors.TextSecondary
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(10.dp).clip(CircleShape).background(color))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(label, style = MaterialTheme.typography.bodyMedium)
            val source = sourceLabel(event.source)
            if (source != null) {
                Text(source, style = MaterialTheme.typography.bodySmall, color = SPlugColors.TextSecondary)
            }
        }
        Text(time, style = MaterialTheme.typography.bodySmall, color = SPlugColors.TextSecondary)
    }
}

/**
 * Returns null for a null or unrecognised source, and EventRow then leaves out the cause line.
 */
private fun sourceLabel(source: String?): String? = when (source) {
    "button" -> "Plug's own button"
    "remote" -> "From a scene, timer or the device panel"
    "schedule" -> "By a schedule"
    "battery" -> "By battery automation"
    "app" -> "From the SPlug app"
    "power_restored" -> "Restored after power came back"
    else -> null
}

private fun dayLabel(day: LocalDate): String {
    // Reads the date in the system default zone, the same zone used for grouping, and does so on
    // each call. This lets "Today" move forward when the screen recomposes after midnight.
    val today = LocalDate.now()
    return when (day) {
        today -> "Today"
        today.minusDays(1) -> "Yesterday"
        else -> day.format(DAY)
    }
}
