/*
 * Renders the scene editor form as a scrolling column of cards: a name field, an "If" card for the
 * trigger and a "Then" card for the steps, followed by an error line and two buttons. Every form
 * value lives in a MutableState holder owned by the caller, and chips, sliders and day circles
 * write straight into those holders. The top-level function builds the trigger card's class on
 * each composition and calls invoke from inside a card's ColumnScope. It then computes whether
 * saving is allowed from the same holders and passes all of them to the save action.
 */
package com.jalrovan.ui.scenes

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jalrovan.tuya.EnergyReading
import com.jalrovan.tuya.ScenePlug
import com.jalrovan.tuya.SceneStep
import com.jalrovan.tuya.WeatherOption
import com.jalrovan.ui.components.ErrorText
import com.jalrovan.ui.components.PrimaryButton
import com.jalrovan.ui.components.SPlugCard
import com.jalrovan.ui.components.SectionTitle
import com.jalrovan.ui.theme.SPlugColors

/**
 * Keeps references to the caller's state holders, not copies of their values, so every write made
 * here is seen by the save action and the enable check. Because invoke reads .value during
 * composition, any change to these holders recomposes the trigger card.
 */
internal class SceneEditorScreenContent(
    private val energyPlugs: List<ScenePlug>,
    private val kindState: MutableState<TriggerKind>,
    private val hourState: MutableState<Int>,
    private val minuteState: MutableState<Int>,
    private val showTimeState: MutableState<Boolean>,
    private val daysState: MutableState<Set<Int>>,
    private val aboveState: MutableState<Boolean>,
    private val celsiusState: MutableState<Int>,
    private val sunriseState: MutableState<Boolean>,
    private val meterPlugState: MutableState<ScenePlug?>,
    private val readingState: MutableState<EnergyReading>,
    private val readingValueState: MutableState<Int>,
    private val readingAboveState: MutableState<Boolean>,
    private val weatherOptionsState: MutableState<Map<String, List<WeatherOption>>?>,
    private val weatherLoadErrorState: MutableState<String?>,
    private val humidityState: MutableState<WeatherOption?>,
    private val conditionState: MutableState<WeatherOption?>,
) {
    // Card content: trigger kind chips followed by the settings of the selected kind.
    @Composable
    fun invoke(cardScope: ColumnScope) {
        // The selected chip follows kindState, and the when below reads the same value, so picking
        // a kind swaps the settings shown underneath in the next recomposition.
        ChipRow(
            options = TriggerKind.entries,
            selected = kindState.value,
            label = TriggerKindLabel,
            onSelect = TriggerKindSelectionHandler(kindState),
        )
        Spacer(Modifier.height(12.dp))
        // Each branch renders settings for one kind only; any kind with no branch hits the else
        // and shows nothing under the chips.
        when (kindState.value) {
            TriggerKind.TAP -> Hint("Runs when you tap it in the Scenes tab.")

            TriggerKind.SCHEDULE -> {
                // %02d pads both parts to two digits, so hour 7 and minute 5 show as "07:05".
                // Tapping the text passes showTimeState to ShowTimeSetter.
                Text(
                    text = "%02d:%02d".format(hourState.value, minuteState.value),
                    style = MaterialTheme.typography.headlineSmall.copy(color = SPlugColors.orange),
                    modifier = Modifier.clickable(onClick = ShowTimeSetter(showTimeState)),
                )
                Hint("Tap the time to change it")
                Row(
                    Modifier.fillMaxWidth().padding(top = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // WEEK yields (day, label) pairs. A day is drawn filled when its number is in
                    // daysState.value. DayToggleHandler receives the on flag read during this
                    // composition, together with the day and the holder.
                    WEEK.forEach { (day, label) ->
                        val on = day in daysState.value
                        Box(
                            Modifier
                                .size(36.dp)
                                .clip(CircleShape)
                                .background(if (on) SPlugColors.orange else SPlugColors.background)
                                .clickable(onClick = DayToggleHandler(on, day, daysState)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(label, color = if (on) Color.White else SPlugColors.textSecondary)
                        }
                    }
                }
            }

            TriggerKind.TEMP -> {
                // The options are listed as true then false, and AboveBelowLabel turns each
                // Boolean into its chip text.
                ChipRow(
                    options = listOf(true, false),
                    selected = aboveState.value,
                    label = AboveBelowLabel,
                    onSelect = AboveSetter(aboveState),
                )
                Text(
                    text = "${celsiusState.value} °C",
                    style = MaterialTheme.typography.titleLarge,
                    color = SPlugColors.orange,
                    modifier = Modifier.padding(top = 8.dp),
                )
                // The slider works in floats over 0 to 50 while celsiusState holds an Int, so
                // CelsiusSetter receives the Float that the slider reports.
                Slider(
                    value = celsiusState.value.toFloat(),
                    onValueChange = CelsiusSetter(celsiusState),
                    valueRange = 0f..50f,
                    colors =
                        SliderDefaults.colors(
                            thumbColor = SPlugColors.orange,
                            activeTrackColor = SPlugColors.orange,
                        ),
                )
                Hint("Uses the outdoor temperature at your home's location.")
            }

            TriggerKind.SUN -> {
                ChipRow(
                    options = listOf(true, false),
                    selected = sunriseState.value,
                    label = SunriseLabel,
                    onSelect = SunriseSetter(sunriseState),
                )
                Hint("Uses sunrise/sunset times at your home's location.")
            }

            TriggerKind.CHARGER -> {
                // With no metering plugs, only the hint is shown and meterPlugState is never set
                // here, so canSave stays false for a CHARGER trigger.
                if (energyPlugs.isEmpty()) {
                    Hint("None of your plugs measure power. The Helea 16A does; the Zebronics doesn't.")
                } else {
                    // selected may be null before any plug is picked, so the label lambda takes a
                    // nullable and falls back to an empty string.
                    ChipRow(
                        options = energyPlugs,
                        selected = meterPlugState.value,
                        label = { it?.name.orEmpty() },
                        onSelect = { meterPlugState.value = it },
                    )
                    Spacer(Modifier.height(8.dp))
                    ChipRow(
                        options = EnergyReading.entries,
                        selected = readingState.value,
                        label = EnergyLabel,
                        onSelect = {
                            if (readingState.value != it) {
                                // The value is reset only when a different reading is chosen, so
                                // tapping the current chip keeps the user's threshold. The reset
                                // rounds the default down to a multiple of step using integer
                                // division; a default of 7 with step 5 gives (7 / 5) * 5 = 5.
                                readingState.value = it
                                readingValueState.value = (it.defaultThreshold / it.step) * it.step
                            }
                        },
                    )
                    Spacer(Modifier.height(8.dp))
                    // The order here is false then true, the reverse of the temperature chips, so
                    // the first chip shown maps to false.
                    ChipRow(
                        options = listOf(false, true),
                        selected = readingAboveState.value,
                        label = AboveLabel,
                        onSelect = ReadingAboveSetter(readingAboveState),
                    )
                    // This when has no else branch, so the compiler requires it to cover every
                    // EnergyReading entry. Adding a new reading forces a range to be chosen for it
                    // here.
                    val range =
                        when (readingState.value) {
                            EnergyReading.POWER -> 1f..100f
                            EnergyReading.CURRENT -> 10f..5000f
                            EnergyReading.VOLTAGE -> 150f..260f
                        }
                    Text(
                        text = "${readingValueState.value} ${readingState.value.unit}",
                        style = MaterialTheme.typography.titleLarge,
                        color = SPlugColors.orange,
                        modifier = Modifier.padding(top = 8.dp),
                    )
                    // coerceIn clamps only the thumb position, not the state. A value of 5 under
                    // VOLTAGE puts the thumb at 150 while the text above still shows 5, until the
                    // user drags the slider.
                    Slider(
                        value = readingValueState.value.toFloat().coerceIn(range),
                        onValueChange = ReadingValueSetter(readingValueState),
                        valueRange = range,
                        colors =
                            SliderDefaults.colors(
                                thumbColor = SPlugColors.orange,
                                activeTrackColor = SPlugColors.orange,
                            ),
                    )
                    Hint(
                        "Tip: a phone charger draws much less power once the phone is full. " +
                            "\"Power below 3 W → turn this plug OFF\" stops charging at full, " +
                            "even when SPlug isn't running. Phones with \"optimised charging\" may pause at 80%.",
                    )
                }
            }

            TriggerKind.HUMIDITY, TriggerKind.WEATHER -> {
                // This key picks the option list for the active kind from the loaded map.
                val field = if (kindState.value == TriggerKind.HUMIDITY) "humidity" else "condition"
                val options = weatherOptionsState.value?.get(field)
                // A load error is checked first and hides everything else. A null map, or a map
                // without this key, shows the loading hint. An empty list shows the no-choices
                // hint.
                when {
                    weatherLoadErrorState.value != null -> ErrorText(weatherLoadErrorState.value)
                    options == null -> Hint("Loading choices…")

                    options.isEmpty() -> Hint("Tuya offers no choices for this right now.")

                    else ->
                        ChipRow(
                            options = options,
                            selected = if (kindState.value == TriggerKind.HUMIDITY) {
                                // Humidity and condition picks are stored in separate holders, so
                                // switching between these two kinds keeps each one's choice.
                                humidityState.value
                            } else {
                                conditionState.value
                            },
                            label = { it?.label.orEmpty() },
                            onSelect = {
                                if (kindState.value == TriggerKind.HUMIDITY) {
                                    humidityState.value = it
                                } else {
                                    conditionState.value = it
                                }
                            },
                        )
                }
                Hint("Uses the outdoor weather at your home's location.")
            }

            else -> Unit
        }
    }
}

/**
 * Lays out the whole editor screen and applies the scaffold padding before scrolling, so the
 * content scrolls inside the insets. The horizontal padding is applied after scrolling, so it
 * stays inside the scrolled area.
 */
@Composable
internal fun SceneEditorScreenContent(
    name: MutableState<String>,
    kind: MutableState<TriggerKind>,
    hour: MutableState<Int>,
    minute: MutableState<Int>,
    showTime: MutableState<Boolean>,
    days: MutableState<Set<Int>>,
    above: MutableState<Boolean>,
    celsius: MutableState<Int>,
    humidity: MutableState<WeatherOption?>,
    condition: MutableState<WeatherOption?>,
    weatherOptions: MutableState<Map<String, List<WeatherOption>>?>,
    weatherLoadError: MutableState<String?>,
    sunrise: MutableState<Boolean>,
    reading: MutableState<EnergyReading>,
    meterPlug: MutableState<ScenePlug?>,
    readingValue: MutableState<Int>,
    readingAbove: MutableState<Boolean>,
    energyPlugs: List<ScenePlug>,
    steps: SnapshotStateList<SceneStep>,
    showAddPlug: MutableState<Boolean>,
    showAddDelay: MutableState<Boolean>,
    error: MutableState<String?>,
    saving: MutableState<Boolean>,
    activity: Activity,
    onSaved: () -> Unit,
    padding: PaddingValues
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
    ) {
        SPlugCard { NameFieldContent(name).invoke(this) }

        SectionTitle("If")

        SPlugCard {
            // This call has seventeen arguments in the class constructor's order, which resolves
            // it to the class rather than to this function. A new instance is built on every
            // recomposition, but it only holds references.
            SceneEditorScreenContent(energyPlugs, kind, hour, minute, showTime, days, above, celsius, sunrise,
                meterPlug, reading, readingValue, readingAbove, weatherOptions, weatherLoadError, humidity, condition,
            ).invoke(this)
        }

        SectionTitle("Then")

        SPlugCard {
            SceneStepsContent(steps, showAddPlug, showAddDelay)
        }

        // ErrorText receives error.value directly, which may be null.
        ErrorText(error.value)

        // A scene needs a name, at least one switch step and the data its trigger depends on
        val canSave = name.value.isNotBlank() &&
            steps.any { it is SceneStep.Switch } &&
            (kind.value != TriggerKind.SCHEDULE || days.value.isNotEmpty()) &&
            (kind.value != TriggerKind.HUMIDITY || humidity.value != null) &&
            (kind.value != TriggerKind.WEATHER || condition.value != null) &&
            (kind.value != TriggerKind.CHARGER || meterPlug.value != null)

        // Keyed only on onSaved, so the handler is rebuilt only when that callback changes.
        // SaveScene receives the state holders themselves, not snapshots of their current values.
        val onSave = remember(onSaved) {
            SaveScene(steps, saving, error, name, kind, hour, minute, days, above, celsius, sunrise, humidity, condition, meterPlug, reading, readingAbove, readingValue, onSaved)
        }

        // The button is disabled until canSave holds, and it shows loading for as long as
        // saving.value is true.
        PrimaryButton(
            "Save scene",
            onSave,
            modifier = Modifier.padding(top = 16.dp),
            enabled = canSave,
            loading = saving.value,
        )
        // This button only passes the activity and the error holder to clearErrorAndNotifyUi; none
        // of the form state is involved.
        TextButton(
            onClick = { clearErrorAndNotifyUi(activity, error) },
            modifier = Modifier.padding(top = 8.dp),
        ) { Text("More triggers and actions in the Tuya editor") }

        Spacer(Modifier.height(32.dp))
    }
}
