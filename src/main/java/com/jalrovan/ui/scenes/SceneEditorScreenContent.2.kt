package com.jalrovan.ui.scenes

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalrovan.tuya.EnergyReading
import com.jalrovan.tuya.ScenePlug
import com.jalrovan.tuya.SceneStep
import com.jalrovan.tuya.WeatherOption
import com.jalrovan.ui.components.ErrorText
import com.jalrovan.ui.components.PrimaryButton
import com.jalrovan.ui.components.SPlugCard
import com.jalrovan.ui.components.SectionTitle

/**
 * Stateless editor body: the caller owns every state holder, and this only reads and writes them,
 * so edits survive recomposition.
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
    weatherOptions: MutableState<Map<String, List<WeatherOption>>>,
    weatherLoadError: MutableState<String?>,
    sunrise: MutableState<Boolean>,
    reading: MutableState<EnergyReading?>,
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
    // Scaffold padding goes before the scroll so content scrolls inside the insets. The horizontal
    // padding after it spaces the scrolled content itself.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
    ) {
        // Whitespace-only names count as blank, so they keep Save disabled.
        SPlugCard {
            OutlinedTextField(
                value = name.value,
                onValueChange = { name.value = it },
                label = { Text("Scene name") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        SectionTitle("If")

        // The card gets every trigger field whatever the kind. Only the ones matching kind matter
        // to the save rules below.
        SPlugCard {
            SceneIfCardBody(
                kind = kind,
                hour = hour,
                minute = minute,
                showTime = showTime,
                days = days,
                above = above,
                celsius = celsius,
                humidity = humidity,
                condition = condition,
                weatherOptions = weatherOptions,
                weatherLoadError = weatherLoadError,
                sunrise = sunrise,
                meterPlug = meterPlug,
                reading = reading,
                readingAbove = readingAbove,
                readingValue = readingValue,
                energyPlugs = energyPlugs,
            )
        }

        SectionTitle("Then")

        SPlugCard {
            ScenePlugPickerPanel(
                steps = steps,
                showAddPlug = showAddPlug,
                showAddDelay = showAddDelay,
            )
        }

        ErrorText(error.value)

        // A scene needs a name, at least one switch step and the data its trigger depends on
        val canSave = name.value.isNotBlank() &&
            steps.any { it is SceneStep.Switch } &&
            (kind.value != TriggerKind.SCHEDULE || days.value.isNotEmpty()) &&
            (kind.value != TriggerKind.HUMIDITY || humidity.value != null) &&
            (kind.value != TriggerKind.WEATHER || condition.value != null) &&
            (kind.value != TriggerKind.CHARGER || meterPlug.value != null)

        // Keyed only on onSaved. The states are read when the lambda runs, not when it is
        // remembered, so it still saves current values.
        val onSave = remember(onSaved) {
            { saveScene(steps, saving, error, name, kind, hour, minute, days, above, celsius, sunrise, humidity, condition, meterPlug, reading, readingAbove, readingValue, onSaved) }
        }

        // Disabled until canSave holds, e.g. a schedule with no days picked.
        PrimaryButton(
            "Save scene",
            onSave,
            modifier = Modifier.padding(top = 16.dp),
            enabled = canSave,
            loading = saving.value,
        )
        TextButton(
            onClick = { clearErrorAndNotifyUi(activity, error) },
            modifier = Modifier.padding(top = 8.dp),
        ) { }

        Spacer(Modifier.height(32.dp))
    }
}
