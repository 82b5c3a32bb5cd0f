/*
 * The schedule editor for one device. A ScheduleViewModel is built for the deviceId through a
 * factory, and its uiState is collected. The editor's time, days and action are remembered states
 * shared by ScheduleScreenContent and the time picker dialog. The dialog appears only while
 * showTimePicker is true. ScheduleItem renders one saved schedule and turns its stored day numbers
 * into names.
 */
package com.jalrovan.ui.schedule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jalrovan.data.remote.ScheduleDto
import com.jalrovan.ui.components.SPlugBackground
import com.jalrovan.ui.components.SPlugCard
import com.jalrovan.ui.theme.SPlugColors

/** ISO day numbers: index 0 is Monday (1), index 6 is Sunday (7). */
internal val DAY_NAMES = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
/**
 * Single letters at the same indexes as DAY_NAMES. "T" and "S" each appear twice, so a label alone
 * does not identify a day.
 */
internal val DAY_LABELS = listOf("M", "T", "W", "T", "F", "S", "S")

/**
 * A blank space after the last list item.
 */
internal val ScheduleListFooter: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduleScreen(deviceId: Int, onBack: () -> Unit) {
    // The initializer runs only when the owner has no ScheduleViewModel yet; otherwise the
    // existing instance is returned.
    val viewModel: ScheduleViewModel = viewModel(factory = viewModelFactory { initializer { ScheduleViewModel(deviceId) } })
    val state = viewModel.uiState.collectAsState()
    // The editor's fields; the card, the list and the picker all share these states.
    val hour = remember { mutableStateOf(7) }
    // A new schedule starts at 07:00, turning the plug on, with no days selected.
    val minute = remember { mutableStateOf(0) }
    val showTimePicker = remember { mutableStateOf(false) }
    val days = remember { mutableStateOf(emptySet<Int>()) }
    val turnOn = remember { mutableStateOf(true) }

    if (showTimePicker.value) {
        // The picker is seeded from the current hour and minute each time the dialog enters
        // composition. Cancel and dismiss only close it, leaving hour and minute unchanged.
        val pickerState = rememberTimePickerState(hour.value, minute.value)
        AlertDialog(
            onDismissRequest = TimePickerDismiss(showTimePicker),
            confirmButton = { TextButton(onClick = TimePickerConfirm(pickerState, hour, minute, showTimePicker)) { Text("OK") } },
            dismissButton = { TextButton(onClick = TimePickerDismiss(showTimePicker)) { Text("Cancel") } },
            text = { TimePicker(pickerState) },
        )
    }

    // The Scaffold is transparent so the SPlugBackground behind it shows through.
    SPlugBackground {
        Scaffold(
            topBar = { ScheduleScreenTopBar(onBack) },
            containerColor = Color.Transparent,
            content = { ScheduleScreenContent(hour, minute, showTimePicker, days, turnOn, state, viewModel)(it) },
        )
    }
}

/** One saved schedule: time and action, its days, and a delete button. */
@Composable
internal fun ScheduleItem(schedule: ScheduleDto, onDelete: () -> Unit) {
    SPlugCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // timeOfDay and action are shown exactly as stored.
                Text("${schedule.timeOfDay}  Turn ${schedule.action}", style = MaterialTheme.typography.titleMedium)
                // daysOfWeek is a comma-separated string. Entries that are not numbers, or are
                // outside 1..7, are dropped. For example, "1, 3,x,9" becomes [1, 3]; each number
                // then goes through DayNameFormatter and the results are joined with ", ".
                Text(
                    schedule.daysOfWeek.split(",").mapNotNull { it.trim().toIntOrNull() }.filter { it in 1..7 }
                        .joinToString(", ", transform = DayNameFormatter),
                    style = MaterialTheme.typography.bodySmall,
                    color = SPlugColors.textSecondary,
                )
            }
            // The callback receives no schedule; the caller binds it to this item.
            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, contentDescription = "Delete") }
        }
    }
}
