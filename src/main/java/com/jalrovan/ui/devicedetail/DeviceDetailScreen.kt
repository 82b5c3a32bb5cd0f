/*
 * Shows one smart plug's detail screen and routes every action either to a per-device
 * DeviceDetailViewModel or out through the navigation callbacks. DeviceDetailScreen collects the
 * view model's uiState and draws a scrolling column of cards and buttons from it. Local remembered
 * flags open the rename and delete dialogs, and a LaunchedEffect leaves the screen once the state
 * reports the plug deleted. The raw status map is turned into label/value pairs by energyRows and
 * settingsRows, which drop any key that is missing or of the wrong type, and InfoRow draws each
 * pair.
 */
package com.jalrovan.ui.devicedetail

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jalrovan.ui.components.HeroPowerButton
import com.jalrovan.ui.components.SPWarningCard
import com.jalrovan.ui.components.SPlugBackground
import com.jalrovan.ui.components.SailorDollarCard
import com.jalrovan.ui.theme.SPlugColors
import com.jalrovan.ui.theme.SPlugSpacing

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeviceDetailScreen(
    deviceId: Int,
    onBack: () -> Unit,
    onOpenBatterySettings: () -> Unit,
    onOpenSchedules: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenGuide: () -> Unit,
) {
    // viewModel() keeps the instance in the current ViewModelStoreOwner and calls the factory only
    // when none is stored, so the deviceId captured here is the one in use when the view model is
    // first created.
    val viewModel: DeviceDetailViewModel = viewModel(
        factory = viewModelFactory { initializer { DeviceDetailViewModel(deviceId) } },
    )
    // Every new uiState emission recomposes the screen, so all the cards and enabled flags below
    // follow the latest state.
    val state by viewModel.uiState.collectAsState()
    val showRename = remember { mutableStateOf(false) }
    val showDelete = remember { mutableStateOf(false) }
    // A screen-local message shown above the view model's own error; it is reset to null on every
    // power-button tap.
    val panelErrorState = remember { mutableStateOf<String?>(null) }
    var panelError by panelErrorState
    val activity = LocalContext.current as Activity

    // Keyed on the deleted flag, so the effect restarts only when that flag changes and calls
    // onBack after delete() has succeeded, not when the dialog is confirmed.
    LaunchedEffect(state.deleted) {
        if (state.deleted) onBack()
    }

    val device = state.device
    // The title and the delete dialog both fall back to this text while no device is loaded.
    val name = device?.name ?: "Smart plug"
    // A missing device or a null isOnline counts as 1, so it is treated as online until a loaded
    // device reports 0. For example, isOnline = 0 gives false and disables the controls.
    val online = (device?.isOnline ?: 1) != 0

    SPlugBackground(0.62f) {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text(name, fontWeight = FontWeight.SemiBold) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = SPlugColors.textPrimary)
                        }
                    },
                    actions = {
                        IconButton(onClick = { showRename.value = true }) {
                            Icon(Icons.Filled.Edit, contentDescription = "Rename", tint = SPlugColors.textPrimary)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            },
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(padding)
                    .padding(SPlugSpacing.lg),
                verticalArrangement = Arrangement.spacedBy(SPlugSpacing.lg),
            ) {
                // This warning appears only from a loaded device's own offline value, never while
                // the device is null.
                if (!online) {
                    SPWarningCard("Plug is offline. Check its Wi‑Fi and power, then refresh.")
                }

                // The power button needs the plug online and no view-model error, and it shows the
                // spinner while state.isSwitching is true.
                HeroPowerButton(
                    on = state.isOn,
                    loading = state.isSwitching,
                    enabled = online && state.error == null,
                    onClick = {
                        panelError = null
                        viewModel.togglePower()
                    },
                )

                SailorDollarCard {
                    Text("This session", style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.height(SPlugSpacing.xs))
                    // A null kwhUsed shows as 0.00 kWh. String.format uses the default locale, so
                    // the decimal separator can be a comma.
                    Text(
                        String.format("%.2f kWh", state.kwhUsed ?: 0.0),
                        style = MaterialTheme.typography.headlineSmall,
                        color = SPlugColors.locoGoldLight,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        "Energy used since you switched the plug on.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = SPlugColors.textSecondary,
                    )
                }

                // takeIf gives null for an empty list, so the Energy card is left out entirely
                // when the status has none of the four readings.
                energyRows(state.status).takeIf { it.isNotEmpty() }?.let { rows ->
                    SailorDollarCard {
                        Text("Energy", style = MaterialTheme.typography.titleMedium)
                        rows.forEach { (label, value) -> InfoRow(label, value) }
                    }
                }

                // As with the Energy card, this card is drawn only when at least one setting could
                // be read from the status.
                settingsRows(state.status).takeIf { it.isNotEmpty() }?.let { rows ->
                    SailorDollarCard {
                        Text("Plug settings", style = MaterialTheme.typography.titleMedium)
                        rows.forEach { (label, value) -> InfoRow(label, value) }
                    }
                }

                SailorDollarCard { SettingsRowContent(viewModel.uiState.collectAsState(), activity, panelErrorState) }

                OutlinedButton(
                    onClick = onOpenHistory,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    border = BorderStroke(1.dp, SPlugColors.galleyBrass),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = SPlugColors.textPrimary),
                ) { Text("Power history") }
                Text(
                    "See when this plug was on or off and how much power it used.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = SPlugColors.textSecondary,
                )

                // Both messages can show at once, with the local one first.
                panelError?.let { SPWarningCard(it) }
                state.error?.let { SPWarningCard(it) }

                Row(horizontalArrangement = Arrangement.spacedBy(SPlugSpacing.sm)) {
                    // Schedules and Battery use the same online-and-no-error rule as the power
                    // button, so an error also blocks leaving for those screens.
                    Button(
                        onClick = onOpenSchedules,
                        enabled = online && state.error == null,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = SPlugColors.locoGold),
                    ) { Text("Schedules") }
                    OutlinedButton(
                        onClick = onOpenBatterySettings,
                        enabled = online && state.error == null,
                        modifier = Modifier.weight(1f),
                        border = BorderStroke(1.dp, SPlugColors.galleyBrass),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = SPlugColors.textPrimary),
                    ) { Text("Battery") }
                }

                TextButton(
                    onClick = onOpenGuide,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Full setup guide", color = SPlugColors.locoGoldLight)
                }

                // Refresh is never disabled, so it stays usable offline or after an error, which
                // is how the offline warning's advice can be followed.
                TextButton(
                    onClick = viewModel::refresh,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Refresh status", color = SPlugColors.textSecondary)
                }

                TextButton(
                    onClick = { showDelete.value = true },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Remove plug", color = SPlugColors.seoulRed)
                }
            }
        }
    }

    // newName is remembered inside this branch, so it is dropped when the dialog closes and each
    // reopening starts from the current name.
    if (showRename.value) {
        val newName = remember { mutableStateOf(name) }
        // Save passes the text exactly as typed to rename(), with no trimming or empty check at
        // this level.
        AlertDialog(
            onDismissRequest = RenameDismissAction(showRename),
            title = { Text("Rename plug") },
            text = {
                OutlinedTextField(
                    value = newName.value,
                    onValueChange = NewNameChangeAction(newName),
                    singleLine = true,
                )
            },
            confirmButton = {
                TextButton(onClick = RenameConfirmAction(viewModel, newName, showRename)) { Text("Save") }
            },
            dismissButton = {
                TextButton(onClick = RenameDismissAction(showRename)) { Text("Cancel") }
            },
        )
    }

    // Confirming closes the dialog at once. Leaving the screen waits for the deleted flag via the
    // LaunchedEffect above.
    if (showDelete.value) {
        AlertDialog(
            onDismissRequest = DismissDeleteAction(showDelete),
            title = { Text("Remove $name?") },
            text = { Text("Remove this plug from your account? You can pair again later.") },
            confirmButton = {
                TextButton(onClick = DeleteConfirmAction(viewModel, showDelete)) {
                    Text("Remove", color = SPlugColors.seoulRed)
                }
            },
            dismissButton = {
                TextButton(onClick = DismissDeleteAction(showDelete)) { Text("Cancel") }
            },
        )
    }
}

/**
 * Draws the label at the left and the value at the right of a full-width row. The value's start
 * padding keeps at least 16 dp between them when both texts are long.
 */
@Composable
internal fun InfoRow(label: String, value: String) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, style = MaterialTheme.typography.bodyMedium, color = SPlugColors.textSecondary)
        Text(
            value,
            modifier = Modifier.padding(start = 16.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = SPlugColors.textPrimary,
        )
    }
}

/**
 * Accepts any boxed numeric type and widens it to Double, so Int 2305 becomes 2305.0. A missing
 * key, a null or a non-number such as the string "2305" gives null, and the row is skipped.
 */
private fun Map<String, Any?>.number(key: String): Double? = (this[key] as? Number)?.toDouble()

// Raw readings are scaled: power and voltage by 10, energy by 100.
internal fun energyRows(status: Map<String, Any?>): List<Pair<String, String>> = buildList {
    // For example, cur_power 1234 gives 123.4 W.
    status.number("cur_power")?.let { add("Power" to "%.1f W".format(it / 10.0)) }
    // For example, cur_voltage 2305 gives 230.5 V.
    status.number("cur_voltage")?.let { add("Voltage" to "%.1f V".format(it / 10.0)) }
    // Current is not scaled. It is shown as-is in mA, rounded to a whole number, so 412.6 becomes
    // 413 mA.
    status.number("cur_current")?.let { add("Current" to "%.0f mA".format(it)) }
    // For example, add_ele 157 gives 1.57 kWh.
    status.number("add_ele")?.let { add("Energy used" to "%.2f kWh".format(it / 100.0)) }
}

/**
 * Builds the rows for the Plug settings card. Each key is read only if it has the expected type,
 * so a wrong type drops that row instead of failing.
 */
internal fun settingsRows(status: Map<String, Any?>): List<Pair<String, String>> = buildList {
    (status["relay_status"] as? String)?.let {
        // Two spellings map to each label, so "off" and "power_off" both show as Stay off. Any
        // other value is shown verbatim rather than dropped.
        val label = when (it) {
            "power_off", "off" -> "Stay off"
            "power_on", "on" -> "Turn on"
            "last", "memory" -> "Restore last state"
            else -> it
        }
        add("After power cut" to label)
    }
    (status["child_lock"] as? Boolean)?.let { add("Child lock" to if (it) "On" else "Off") }
    // Zero, negative and missing values add no row. The value is divided by 60 and truncated, so
    // 150 gives 2 min left and 59 gives 0 min left.
    status.number("countdown_1")?.takeIf { it > 0 }?.let {
        add("Timer" to "${(it / 60).toInt()} min left")
    }
}
