/*
 * Shows a form for creating a scene: the user picks a trigger kind and its settings, then builds
 * an ordered list of plug and delay steps. All editor state lives in remembered variables here.
 * Each state holder is passed down to SceneEditorScreenContent, which saves with a trigger built by
 * sceneEditorScreenTrigger. Three dialogs (time picker, add plug, add delay) are driven by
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.jalrovan.tuya.EnergyReading
import com.jalrovan.tuya.SceneBuilder
import com.jalrovan.tuya.ScenePlug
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
    val name = remember { mutableStateOf("") }
    // The selected kind alone decides which group of the state variables below the trigger reads;
    // values of the other groups are kept but ignored.
    val kind = remember { mutableStateOf(TriggerKind.TAP) }
    // TIME
    val hour = remember { mutableStateOf(7) }; val minute = remember { mutableStateOf(0) }
    // All seven days are selected by default; days are numbered 1 to 7 with 1 as Sunday, matching
    // the WEEK table.
    val days = remember { mutableStateOf(setOf(1, 2, 3, 4, 5, 6, 7)) }
    // TEMPERATURE
    val above = remember { mutableStateOf(true) }; val celsius = remember { mutableStateOf(30) }
    // Sun / weather / humidity
    val sunrise = remember { mutableStateOf(false) }
    // Null means the options have not arrived yet; the LaunchedEffect below treats null as the
    // signal to fetch.
    val weatherOptions = remember { mutableStateOf<Map<String, List<WeatherOption>>?>(null) }
    val weatherLoadError = remember { mutableStateOf<String?>(null) }
    // Stays null until the user picks an option; the trigger asserts non-null for the HUMIDITY kind,
    // so it must only be called once a choice exists.
    val humidity = remember { mutableStateOf<WeatherOption?>(null) }
    val condition = remember { mutableStateOf<WeatherOption?>(null) }
    // ENERGY
    val meterPlug = remember { mutableStateOf(energyPlugs.firstOrNull()) }
    val reading = remember { mutableStateOf(EnergyReading.POWER) }
    val readingAbove = remember { mutableStateOf(false) }
    val readingValue = remember { mutableStateOf(3) }

    // Steps being built, in order.
    val steps = remember { mutableStateListOf<SceneStep>() }

    // Each show flag gates one dialog at the bottom of this function; setting it false removes the
    // dialog and forgets its local state.
    val showTime = remember { mutableStateOf(false) }
    val showAddPlug = remember { mutableStateOf(false) }
    val showAddDelay = remember { mutableStateOf(false) }
    // The saving and error flags are only stored here; they are read and set through the states
    // passed to SceneEditorScreenContent.
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    // Keyed on kind, so it restarts on every kind change. After a successful load weatherOptions
    // is non-null and later switches skip the fetch. After a failure it stays null, so choosing
    // the kind again retries. The error is cleared first so a stale message does not show during
    // the retry.
    LaunchedEffect(kind.value) {
        if ((kind.value == TriggerKind.HUMIDITY || kind.value == TriggerKind.WEATHER) && weatherOptions.value == null) {
            weatherLoadError.value = null
            SceneBuilder.weatherOptions(WeatherOptionsSetter(weatherOptions), WeatherLoadErrorSetter(weatherLoadError))
        }
    }

    SPlugBackground(0.62f) {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = { NewSceneTopBarContent(onBack)() },
        ) { padding ->
            SceneEditorScreenContent(name, kind, hour, minute, showTime, days, above, celsius, humidity, condition,
                weatherOptions, weatherLoadError, sunrise, reading, meterPlug, readingValue, readingAbove, energyPlugs,
                steps, showAddPlug, showAddDelay, error, saving, activity, onSaved, padding)
        }
    }

    // ---- dialogs ----
    if (showTime.value) {
        // Created when the dialog enters composition and forgotten when it closes, so each opening
        // starts from the last confirmed hour and minute.
        val ts = rememberTimePickerState(initialHour = hour.value, initialMinute = minute.value, is24Hour = true)
        // Only the confirm button copies the picker's values back; dismissing by either route
        // leaves hour and minute unchanged.
        AlertDialog(
            onDismissRequest = HideTimePickerAction(showTime),
            confirmButton = {
                TextButton(onClick = TimePickerConfirmAction(ts, hour, minute, showTime)) {
                    TimePickerConfirmLabel()
                }
            },
            dismissButton = { TextButton(onClick = HideTimePickerAction(showTime)) { TimePickerDismissLabel() } },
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

    if (showAddPlug.value) {
        // Declared inside the if block, so the chosen plug and on/off state reset to their
        // defaults each time the dialog opens.
        val plug = remember { mutableStateOf(plugs.firstOrNull()) }
        val on = remember { mutableStateOf(true) }
        // Confirm is disabled while no plug is chosen, and the let also guards the append, so a
        // null plug can never be added as a step.
        AlertDialog(
            onDismissRequest = HideAddPlugAction(showAddPlug),
            confirmButton = {
                TextButton(
                    enabled = plug.value != null,
                    onClick = AddSwitchConfirmAction(plug, steps, on, showAddPlug),
                ) {
                    AddPlugConfirmLabel()
                }
            },
            dismissButton = { TextButton(onClick = HideAddPlugAction(showAddPlug)) { CancelLabel() } },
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
                                    .clickable(onClick = PlugSelector(p, plug))
                                    .padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Acts as a radio indicator: orange when this row's plug equals
                                // the selected one, grey otherwise.
                                Box(
                                    Modifier.size(18.dp).clip(CircleShape)
                                        .background(if (plug.value == p) SPlugColors.Orange else SPlugColors.OffGrey)
                                )
                                Text(p.name, modifier = Modifier.padding(start = 12.dp))
                            }
                        }
                        Spacer(Modifier.height(8.dp))
                        // Reuses the generic chip row with the two booleans, labelled On and Off.
                        ChipRow(listOf(true, false), on.value, { if (it) "On" else "Off" }, PowerOnSetter(on))
                    }
                }
            },
        )
    }

    if (showAddDelay.value) {
        // Reset to one minute on every opening, for the same reason as the plug dialog's state.
        val minutes = remember { mutableStateOf(1) }
        AlertDialog(
            onDismissRequest = HideAddDelayAction(showAddDelay),
            confirmButton = {
                TextButton(onClick = AddDelayAction(steps, minutes, showAddDelay)) {
                    AddDelayConfirmLabel()
                }
            },
            dismissButton = { TextButton(onClick = HideAddDelayAction(showAddDelay)) { CancelLabel() } },
            title = { Text("Add delay") },
            text = {
                Column {
                    Text("${minutes.value} min", style = MaterialTheme.typography.titleLarge, color = SPlugColors.Orange)
                    // The float value is truncated by toInt, so dragging to 12.7 stores 12. The
                    // range caps a delay at 300 minutes, which is the five hours the hint states.
                    Slider(
                        value = minutes.value.toFloat(), onValueChange = MinutesSetter(minutes),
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
internal val WEEK = listOf(2 to "M", 3 to "T", 4 to "W", 5 to "T", 6 to "F", 7 to "S", 1 to "S")

// Wrapping row of single-select chips.
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun <T> ChipRow(options: List<T>, selected: T, label: (T) -> String, onSelect: (T) -> Unit) {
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
internal fun Hint(text: String) =
    Text(text, style = MaterialTheme.typography.bodySmall, color = SPlugColors.TextSecondary)

// Builds the scene trigger from the current editor state.
internal fun sceneEditorScreenTrigger(
    kind: MutableState<TriggerKind>, hour: MutableState<Int>, minute: MutableState<Int>, days: MutableState<Set<Int>>,
    above: MutableState<Boolean>, celsius: MutableState<Int>, sunrise: MutableState<Boolean>,
    humidity: MutableState<WeatherOption?>, condition: MutableState<WeatherOption?>, meterPlug: MutableState<ScenePlug?>,
    reading: MutableState<EnergyReading>, readingAbove: MutableState<Boolean>, readingValue: MutableState<Int>,
): SceneTrigger = when (kind.value) {
    TriggerKind.TAP -> SceneTrigger.TapToRun
    // Zero-pads both fields, so hour 7 and minute 5 give "07:05".
    TriggerKind.SCHEDULE -> SceneTrigger.Schedule("%02d:%02d".format(hour.value, minute.value), days.value)
    TriggerKind.TEMP -> SceneTrigger.Temperature(above.value, celsius.value)
    // The second argument is always passed as 0; only sunrise varies.
    TriggerKind.SUN -> SceneTrigger.Sun(sunrise.value, 0)
    TriggerKind.HUMIDITY -> SceneTrigger.WeatherIs("humidity", humidity.value!!)
    TriggerKind.WEATHER -> SceneTrigger.WeatherIs("condition", condition.value!!)
    TriggerKind.CHARGER -> SceneTrigger.PlugReading(meterPlug.value!!, reading.value, readingAbove.value, readingValue.value)
}

@Composable private fun TimePickerConfirmLabel() = Text("OK")
@Composable private fun TimePickerDismissLabel() = Text("Cancel")
@Composable private fun AddPlugConfirmLabel() = Text("Add")
@Composable private fun CancelLabel() = Text("Cancel")
@Composable private fun AddDelayConfirmLabel() = Text("Add")
