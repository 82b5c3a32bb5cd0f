/*
 * Shows a form for creating a scene: the user picks a trigger kind and its settings, then builds
 * an ordered list of plug and delay steps. All editor state lives in remembered variables here.
 * Each value and its setter are passed down to SceneEditorContent, together with a reference to
 * the local trigger() builder. Three dialogs (time picker, add plug, add delay) are driven by
 * boolean flags and write their results back into that state. Weather options are fetched lazily,
 * only when a humidity or weather trigger is first chosen.
 */
package com.jalrovan.ui.scenes

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.jalrovan.tuya.EnergyReading
import com.jalrovan.tuya.SceneBuilder
import com.jalrovan.tuya.SceneStep
import com.jalrovan.tuya.SceneTrigger
import com.jalrovan.tuya.WeatherOption
import com.jalrovan.ui.components.SPlugBackground
import com.jalrovan.ui.theme.SPlugColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SceneEditorScreen(onBack: () -> Unit, onSaved: () -> Unit) {
    // The cast throws if the composition is not hosted directly by an Activity context, so this
    // screen must be shown from an Activity.
    val activity = LocalContext.current as Activity
    // Any failure from SceneBuilder becomes an empty list, and remember computes it once while the
    // screen stays in composition. An empty list later leaves the add-plug dialog with nothing to
    // pick.
    val plugs = remember { runCatching { SceneBuilder.plugs() }.getOrDefault(emptyList()) }
    val energyPlugs = remember { runCatching { SceneBuilder.energyPlugs() }.getOrDefault(emptyList()) }

    // Trigger state.
    var name by remember { mutableStateOf("") }
    // The selected kind alone decides which group of the state variables below trigger() reads;
    // values of the other groups are kept but ignored.
    var kind by remember { mutableStateOf(TriggerKind.TAP) }
    // TIME
    var hour by remember { mutableStateOf(7) }; var minute by remember { mutableStateOf(0) }
    // All seven days are selected by default; days are numbered 1 to 7 with 1 as Sunday, matching
    // the WEEK table.
    var days by remember { mutableStateOf(setOf(1, 2, 3, 4, 5, 6, 7)) }
    // TEMPERATURE
    var above by remember { mutableStateOf(true) }; var celsius by remember { mutableStateOf(30) }
    // Sun / weather / humidity
    var sunrise by remember { mutableStateOf(false) }
    // Null means the options have not arrived yet; the LaunchedEffect below treats null as the
    // signal to fetch.
    var weatherOptions by remember { mutableStateOf<Map<String, List<WeatherOption>>?>(null) }
    var weatherLoadError by remember { mutableStateOf<String?>(null) }
    // Stays null until the user picks an option; trigger() asserts non-null for the HUMIDITY kind,
    // so it must only be called once a choice exists.
    var humidity by remember { mutableStateOf<WeatherOption?>(null) }
    var condition by remember { mutableStateOf<WeatherOption?>(null) }
    // ENERGY
    var meterPlug by remember { mutableStateOf(energyPlugs.firstOrNull()) }
    var reading by remember { mutableStateOf(EnergyReading.POWER) }
    var readingAbove by remember { mutableStateOf(false) }
    var readingValue by remember { mutableStateOf(3) }

    // Steps being built, in order.
    val steps = remember { mutableStateListOf<SceneStep>() }

    // Each show flag gates one dialog at the bottom of this function; setting it false removes the
    // dialog and forgets its local state.
    var showTime by remember { mutableStateOf(false) }
    var showAddPlug by remember { mutableStateOf(false) }
    var showAddDelay by remember { mutableStateOf(false) }
    // The saving and error flags are only stored here; they are read and set through the callbacks
    // passed to SceneEditorContent.
    var saving by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }

    // Builds the scene trigger from the current editor state.
    fun trigger(): SceneTrigger = when (kind) {
        TriggerKind.TAP -> SceneTrigger.TapToRun
        // Zero-pads both fields, so hour 7 and minute 5 give "07:05".
        TriggerKind.SCHEDULE -> SceneTrigger.Schedule("%02d:%02d".format(hour, minute), days)
        TriggerKind.TEMP -> SceneTrigger.Temperature(above, celsius)
        // The second argument is always passed as 0; only sunrise varies.
        TriggerKind.SUN -> SceneTrigger.Sun(sunrise, 0)
        TriggerKind.HUMIDITY -> SceneTrigger.WeatherIs("humidity", humidity!!)
        TriggerKind.WEATHER -> SceneTrigger.WeatherIs("condition", condition!!)
        TriggerKind.CHARGER -> SceneTrigger.PlugReading(meterPlug!!, reading, readingAbove, readingValue)
    }

    // Keyed on kind, so it restarts on every kind change. After a successful load weatherOptions
    // is non-null and later switches skip the fetch. After a failure it stays null, so choosing
    // the kind again retries. The error is cleared first so a stale message does not show during
    // the retry.
    LaunchedEffect(kind) {
        if ((kind == TriggerKind.HUMIDITY || kind == TriggerKind.WEATHER) && weatherOptions == null) {
            weatherLoadError = null
            SceneBuilder.weatherOptions({ weatherOptions = it }, { weatherLoadError = it })
        }
    }

    SPlugBackground(glowStrength = 0.62f) {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = { SceneEditorTopBar(onBack) },
        ) { padding ->
            SceneEditorContent(
                padding,
                steps,
                onSaved,
                name,
                { name = it },
                energyPlugs,
                kind,
                { kind = it },
                hour,
                minute,
                showTime,
                { showTime = it },
                days,
                { days = it },
                above,
                { above = it },
                celsius,
                { celsius = it },
                sunrise,
                { sunrise = it },
                meterPlug,
                { meterPlug = it },
                reading,
                { reading = it },
                readingValue,
                { readingValue = it },
                readingAbove,
                { readingAbove = it },
                weatherOptions,
                weatherLoadError,
                humidity,
                { humidity = it },
                condition,
                { condition = it },
                showAddPlug,
                { showAddPlug = it },
                showAddDelay,
                { showAddDelay = it },
                error,
                { error = it },
                saving,
                { saving = it },
                activity,
                ::trigger,
            )
        }
    }

    // ---- dialogs ----
    if (showTime) {
        // Created when the dialog enters composition and forgotten when it closes, so each opening
        // starts from the last confirmed hour and minute.
        val ts = rememberTimePickerState(initialHour = hour, initialMinute = minute, is24Hour = true)
        // Only the confirm button copies the picker's values back; dismissing by either route
        // leaves hour and minute unchanged.
        AlertDialog(
            onDismissRequest = { showTime = false },
            confirmButton = {
                TextButton(onClick = { hour = ts.hour; minute = ts.minute; showTime = false }) {
                    TimePickerConfirmLabel()
                }
            },
            dismissButton = { TextButton(onClick = { showTime = false }) { TimePickerDismissLabel() } },
            text = {
                TimePicker(
                    state = ts,
                    colors = TimePickerDefaults.colors(
                        selectorColor = SPlugColors.Orange,
                        timeSelectorSelectedContainerColor = SPlugColors.OrangeSoft,
                        timeSelectorSelectedContentColor = SPlugColors.Orange,
                    ),
                )
            },
        )
    }

    if (showAddPlug) {
        // Declared inside the if block, so the chosen plug and on/off state reset to their
        // defaults each time the dialog opens.
        var plug by remember { mutableStateOf(plugs.firstOrNull()) }
        var on by remember { mutableStateOf(true) }
        // Confirm is disabled while no plug is chosen, and the let also guards the append, so a
        // null plug can never be added as a step.
        AlertDialog(
            onDismissRequest = { showAddPlug = false },
            confirmButton = {
                TextButton(
                    enabled = plug != null,
                    onClick = {
                        plug?.let { steps += SceneStep.Plug(it, on) }
                        showAddPlug = false
                    },
                ) {
                    AddPlugConfirmLabel()
                }
            },
            dismissButton = { TextButton(onClick = { showAddPlug = false }) { CancelLabel() } },
            title = { Text("Add plug step") },
            text = {
                Column {
                    // With no plugs, plug stays null from firstOrNull, so the confirm button
                    // remains disabled.
                    if (plugs.isEmpty()) Text("No plugs in your SPlug home yet.")
                    else {
                        // Tapping a row selects that plug. Selection is found by equality, so only
                        // one row is marked at a time.
                        plugs.forEach { p ->
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .clickable { plug = p }
                                    .padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Acts as a radio indicator: orange when this row's plug equals
                                // the selected one, grey otherwise.
                                Box(
                                    Modifier.size(18.dp).clip(CircleShape)
                                        .background(if (plug == p) SPlugColors.Orange else SPlugColors.OffGrey)
                                )
                                Text(p.name, modifier = Modifier.padding(start = 12.dp))
                            }
                        }
                        Spacer(Modifier.height(8.dp))
                        // Reuses the generic chip row with the two booleans, labelled On and Off.
                        ChipRow(listOf(true, false), on, { if (it) "On" else "Off" }) { on = it }
                    }
                }
            },
        )
    }

    if (showAddDelay) {
        // Reset to one minute on every opening, for the same reason as the plug dialog's state.
        var minutes by remember { mutableStateOf(1) }
        AlertDialog(
            onDismissRequest = { showAddDelay = false },
            confirmButton = {
                TextButton(onClick = { steps += SceneStep.Delay(minutes); showAddDelay = false }) {
                    AddDelayConfirmLabel()
                }
            },
            dismissButton = { TextButton(onClick = { showAddDelay = false }) { CancelLabel() } },
            title = { Text("Add delay") },
            text = {
                Column {
                    Text("$minutes min", style = MaterialTheme.typography.titleLarge, color = SPlugColors.Orange)
                    // The float value is truncated by toInt, so dragging to 12.7 stores 12. The
                    // range caps a delay at 300 minutes, which is the five hours the hint states.
                    Slider(
                        value = minutes.toFloat(), onValueChange = { minutes = it.toInt() },
                        valueRange = 1f..300f,
                        colors = SliderDefaults.colors(thumbColor = SPlugColors.Orange, activeTrackColor = SPlugColors.Orange),
                    )
                    Hint("Tuya allows up to 5 hours.")
                }
            },
        )
    }
}

// Day-of-week chips in Monday-first order; day 1 is Sunday.
private val WEEK = listOf(2 to "M", 3 to "T", 4 to "W", 5 to "T", 6 to "F", 7 to "S", 1 to "S")

// Wrapping row of single-select chips.
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun <T> ChipRow(options: List<T>, selected: T, label: (T) -> String, onSelect: (T) -> Unit) {
    // FlowRow wraps chips onto new lines when they do not fit the width, with 8dp between them.
    FlowRow(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // ChipRow keeps no state of its own. A chip is marked by equality with selected, and a tap
        // only reports the option, so the caller must update selected for the highlight to move.
        options.forEach { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onSelect(option) },
                label = { Text(label(option)) },
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = SPlugColors.OrangeSoft,
                    selectedLabelColor = SPlugColors.Orange,
                ),
            )
        }
    }
}

/**
 * Small secondary-coloured text used for explanatory notes beneath controls.
 */
@Composable
private fun Hint(text: String) =
    Text(text, style = MaterialTheme.typography.bodySmall, color = SPlugColors.TextSecondary)
