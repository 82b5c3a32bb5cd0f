/*
 * Lays out the device detail screen as one scrolling column of cards: power status, controls,
 * automation links, optional energy figures and device facts, ending with a remove button. Every
 * section reads the current value of state on each recomposition. Navigation goes out through the
 * caller's callbacks. This composable's own only write to shared state is raising showDelete.
 */
package com.jalrovan.ui.devicedetail

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalrovan.ui.components.SPlugCard
import com.jalrovan.ui.components.SectionTitle
import com.jalrovan.ui.components.SettingRow
import com.jalrovan.ui.theme.SPlugColors

@Composable
internal fun DeviceDetailScreenContent(
    online: Boolean,
    activity: Activity,
    state: State<DeviceDetailUiState>,
    viewModel: DeviceDetailViewModel,
    panelError: MutableState<String?>,
    showDelete: MutableState<Boolean>,
    onOpenBatterySettings: () -> Unit,
    onOpenSchedules: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenGuide: () -> Unit,
    padding: PaddingValues,
) {
    // Modifier order matters: the outer padding is applied before verticalScroll, so those insets
    // stay fixed while content scrolls, and the horizontal 16.dp comes after it, inside the
    // scrolling area.
    Column(
        Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
    ) {
        // Status + primary switch
        SPlugCard {
            PowerColumnContent(
                online = online,
                model = viewModel,
                state = state,
            )
        }

        // Secondary controls
        SectionTitle("Controls")
        SPlugCard {
            // Hands down the caller's panelError holder itself, not its current value, so the
            // controls row can read and set it.
            SettingsRowContent(
                state = state,
                activity = activity,
                panelError = panelError,
            )
        }

        SectionTitle("Automation")
        SPlugCard {
            SettingRow(
                "Battery automation",
                "Off at full charge, on when battery is low",
                Icons.Default.Build, SPlugColors.Green,
                onClick = onOpenBatterySettings,
            )
            // Dividers sit only between the automation rows, so there is none after the last one.
            androidx.compose.material3.HorizontalDivider(color = SPlugColors.Divider)
            SettingRow(
                "Schedules",
                "Switch on or off at set times",
                Icons.Default.DateRange,
                onClick = onOpenSchedules,
            )
            androidx.compose.material3.HorizontalDivider(color = SPlugColors.Divider)
            SettingRow(
                "History",
                "When it turned on/off, and why",
                Icons.AutoMirrored.Filled.List,
                onClick = onOpenHistory,
            )
        }

        // Recomputed from status on every recomposition; an empty result hides both the Energy
        // title and its card.
        val energy = energyRows(state.value.status)
        if (energy.isNotEmpty()) {
            SectionTitle("Energy")
            SPlugCard {
                energy.forEach { (label, value) -> InfoRow(label, value) }
            }
        }

        SectionTitle("Device")
        SPlugCard {
            settingsRows(state.value.status).forEach { (label, value) ->
                InfoRow(label, value)
            }
            // Added only when a device is loaded; while device is null the card holds just the
            // settings rows, the divider and the guide link.
            state.value.device?.let { InfoRow("Device ID", it.tuyaDeviceId) }
            androidx.compose.material3.HorizontalDivider(
                Modifier.padding(vertical = 4.dp),
                color = SPlugColors.Divider,
            )
            SettingRow("Help & setup guide", icon = Icons.Default.Info, onClick = onOpenGuide)
        }

        // Only sets showDelete to true; nothing in this composable clears it.
        TextButton(
            onClick = { showDelete.value = true },
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        ) { Text("Remove device", color = SPlugColors.Red) }
    }
}
