/*
 * The screen's state lives in remembered MutableState holders: the tab, error, message, scene list
 * and loading flag. The holders themselves are handed to loadScenes, SceneListContent and
 * CreateScene, which write them back from their callbacks. The scene list is null until the first
 * load. Each composition filters it by the selected tab. The same create action serves both the
 * floating button and the list's content.
 */
package com.jalrovan.ui.scenes

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.jalrovan.tuya.SceneItem
import com.jalrovan.tuya.TuyaUi
import com.jalrovan.ui.components.ErrorText
import com.jalrovan.ui.components.PrimaryButton
import com.jalrovan.ui.components.SPlugCard
import com.jalrovan.ui.theme.SPlugColors

/**
 * The home's tap-to-run scenes (tab 0) and automations (tab 1). Reloads on every resume, because
 * the editors' results come back only that way. New scenes open the in-app editor; new
 * automations open the Tuya editor.
 */
@Composable
fun ScenesScreen(onCreateScene: () -> Unit) {
    // The cast requires the composition's context to be an Activity; CreateScene and
    // SceneListContent are given it.
    val activity = LocalContext.current as Activity
    // The tab uses remember, not rememberSaveable, so it goes back to Scenes whenever this screen
    // leaves the composition, for example when the home screen switches to another bottom tab.
    val tab = remember { mutableStateOf(0) }
    val error = remember { mutableStateOf<String?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    // null means not loaded yet, which is different from a loaded, empty list.
    val scenes = remember { mutableStateOf<List<SceneItem>?>(null) }
    val loading = remember { mutableStateOf(false) }
    // The first ON_RESUME also performs the initial load, so there is no separate load on entry.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { loadScenes(loading, error, scenes) }
    // Tab 1 keeps only items with isAutomation true, and tab 0 keeps only the rest. Before the
    // first load, orEmpty makes the list empty.
    val visible = scenes.value.orEmpty().filter { it.isAutomation == (tab.value == 1) }
    // Recomputed on every composition. On tab 0 it is the caller's in-app editor; on tab 1 it is a
    // CreateScene bound to this activity and error holder.
    val create = if (tab.value == 0) onCreateScene else CreateScene(activity, error)
    Box(Modifier.fillMaxSize()) {
        Column {
            TabRow(tab.value, containerColor = Color.Transparent) {
                listOf("Scenes", "Automations").forEachIndexed { i, title ->
                    Tab(tab.value == i, { tab.value = i }, text = { Text(title) })
                }
            }
            // The bar sits above the list, so the old list stays visible while a reload runs.
            if (loading.value) LinearProgressIndicator(Modifier.fillMaxWidth(), color = SPlugColors.Orange)
            // The bottom padding of 96dp lets the last card scroll clear of the floating button.
            LazyColumn(
                contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 96.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = SceneListContent(visible, tab, error, message, scenes, create, activity, loading),
            )
        }
        // Drawn in the Box after the Column, so it floats over the list at the bottom-end corner.
        FloatingActionButton(create, Modifier.align(Alignment.BottomEnd).padding(16.dp), containerColor = SPlugColors.Orange) {
            Icon(Icons.Filled.Add, "New", tint = Color.White)
        }
    }
}

/** Loads the home's scenes into [scenes]; a failure keeps the old list and sets [error]. */
internal fun loadScenes(loading: MutableState<Boolean>, error: MutableState<String?>, scenes: MutableState<List<SceneItem>?>) {
    // loading is set before the request starts, and whichever callback ends it clears loading
    // again. Success replaces the whole list.
    loading.value = true
    TuyaUi.loadScenes({ scenes.value = it; loading.value = false }, { error.value = it; loading.value = false })
}

/**
 * A fixed explanatory card with no state.
 */
@Composable
internal fun AutomationInfoCard() = SPlugCard {
    Text("Automations run by themselves when their condition is met. Switch one off to pause it.",
        style = MaterialTheme.typography.bodyMedium, color = SPlugColors.TextSecondary)
}

/**
 * The error and the message are separate holders, so both lines can show at the same time.
 */
@Composable
internal fun StatusItem(error: MutableState<String?>, message: MutableState<String?>) = Column {
    ErrorText(error.value)
    message.value?.let { Text(it, color = SPlugColors.GreenDark) }
}

/**
 * The text and button label follow the tab's current value. The button runs whatever create action
 * the caller passes in.
 */
@Composable
internal fun EmptyStateItem(onCreateScene: () -> Unit, tab: MutableState<Int>) = SPlugCard {
    Text(if (tab.value == 1) "No automations yet." else "No scenes yet.", style = MaterialTheme.typography.titleMedium)
    PrimaryButton(if (tab.value == 1) "Create automation" else "Create scene", onCreateScene, Modifier.padding(top = 12.dp))
}

/**
 * Maps a scene to its id. Used as a lazy-list key, ids must be unique within the shown list, since
 * Compose rejects duplicate keys.
 */
internal object SceneKeyFunction : (SceneItem) -> Any {
    override fun invoke(it: SceneItem): Any = it.id
}

/** A scene runs from its Run button; an automation has an on/off switch instead. */
@Composable
internal fun SceneCard(scene: SceneItem, onEdit: () -> Unit, onTap: () -> Unit, onAutomationToggle: (Boolean) -> Unit) =
    SPlugCard {
        // The name takes the remaining width through weight(1f), so the buttons keep their natural
        // size.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(scene.name, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            TextButton(onEdit) { Text("Edit") }
            // The switch shows scene.enabled and passes the requested value to onAutomationToggle.
            // It only moves once the caller changes the scene it is given.
            if (scene.isAutomation) Switch(scene.enabled, onAutomationToggle)
            else TextButton(onTap) { Text("Run", color = SPlugColors.Orange) }
        }
    }
