/*
 * Turns the scene editor's form state into a save request, run as a no-argument callback. It sets
 * saving and clears any earlier error, then builds the trigger from the form fields with
 * sceneEditorScreenTrigger. It passes that trigger, the trimmed name and the steps to
 * SceneBuilder.save. Both SaveDone and SaveError reset saving, so the flag stays true until one of
 * them runs.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jalrovan.tuya.EnergyReading
import com.jalrovan.tuya.SceneBuilder
import com.jalrovan.tuya.ScenePlug
import com.jalrovan.tuya.SceneStep
import com.jalrovan.tuya.WeatherOption

internal class SaveScene(
    private val steps: SnapshotStateList<SceneStep>,
    private val saving: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val name: MutableState<String>,
    private val kind: MutableState<TriggerKind>,
    private val hour: MutableState<Int>,
    private val minute: MutableState<Int>,
    private val days: MutableState<Set<Int>>,
    private val above: MutableState<Boolean>,
    private val celsius: MutableState<Int>,
    private val sunrise: MutableState<Boolean>,
    private val humidity: MutableState<WeatherOption?>,
    private val condition: MutableState<WeatherOption?>,
    private val meterPlug: MutableState<ScenePlug?>,
    private val reading: MutableState<EnergyReading>,
    private val readingAbove: MutableState<Boolean>,
    private val readingValue: MutableState<Int>,
    private val onSaved: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        saving.value = true
        error.value = null
        // steps.toList() hands over a new list, so edits to the editor's list after this call do
        // not change the steps being saved.
        SceneBuilder.save(
            name.value.trim(),
            sceneEditorScreenTrigger(kind, hour, minute, days, above, celsius, sunrise, humidity,
                condition, meterPlug, reading, readingAbove, readingValue),
            steps.toList(),
            SaveDone(onSaved, saving),
            SaveError(saving, error),
        )
    }
}
