/*
 * The home screen, with a bottom bar that switches between Devices, Scenes and Me.
 * DeviceListScreen keeps the selected tab index, collects the DeviceListViewModel's uiState, and
 * hands both the state holder and the view model to DeviceListContent for the Devices tab. The
 * Scenes and Me tabs get only the navigation callbacks they need. EmptyState, ErrorItemContent and
 * DeviceTile are the pieces the Devices tab is drawn from. A tile's label and switch come from the
 * device's online flag and its switch state.
 */
package com.jalrovan.ui.devicelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalrovan.data.remote.DeviceDto
import com.jalrovan.ui.components.ErrorText
import com.jalrovan.ui.components.HelpAndPhoneSections
import com.jalrovan.ui.components.PrimaryButton
import com.jalrovan.ui.components.SPlugCard
import com.jalrovan.ui.components.SPlugLogo
import com.jalrovan.ui.me.MeScreen
import com.jalrovan.ui.scenes.ScenesScreen
import com.jalrovan.ui.theme.SPlugColors

/**
 * The position in this list is the tab index used everywhere else: 0 is Devices, 1 is Scenes and 2
 * is Me. The when in DeviceListScreen and the add button's check match on these numbers, so
 * reordering the list changes which content each tab shows.
 */
private val TABS = listOf("Devices" to Icons.Filled.Home, "Scenes" to Icons.Filled.PlayArrow, "Me" to Icons.Filled.Person)

/** The home destination: Devices, Scenes and Me as bottom tabs. */
@Composable
fun DeviceListScreen(
    onOpenDevice: (Int) -> Unit,
    onAddDevice: () -> Unit,
    onCreateScene: () -> Unit,
    onOpenGuide: () -> Unit,
    onOpenKeepRunningGuide: () -> Unit,
    onLoggedOut: () -> Unit,
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // and configuration changes reuse the same view model and its state.
    val viewModel: DeviceListViewModel = viewModel()
    // The State holder is passed down as is, not its value, so a callee such as ErrorItemContent
    // reads .value itself and is recomposed when it changes.
    val state = viewModel.uiState.collectAsState()
    // rememberSaveable keeps the chosen tab across configuration changes; it starts at 0, the
    // Devices tab.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    // The view model has no initial load; this also reloads on every return from another screen.
    LaunchedEffect(Unit) { viewModel.refresh() }

    Scaffold(
        bottomBar = {
            NavigationBar {
                // Each entry is destructured from its Pair. The icon gets no content description
                // because the label text beside it names the tab.
                TABS.forEachIndexed { i, (label, icon) ->
                    NavigationBarItem(selected = tab == i, onClick = { tab = i }, icon = { Icon(icon, null) }, label = { Text(label) })
                }
            }
        },
        floatingActionButton = {
            if (tab == 0) FloatingActionButton(onClick = onAddDevice) { Icon(Icons.Filled.Add, "Add device") }
        },
    ) { padding ->
        when (tab) {
            // Only the Devices tab gets the view model and the state; it also gets the add-device
            // and guide callbacks.
            0 -> DeviceListContent(padding, onAddDevice, onOpenGuide, onOpenKeepRunningGuide, state, onOpenDevice, viewModel)
            // The Scenes and Me tabs are wrapped in a Box with the scaffold's padding, so their
            // content is not drawn under the bottom bar.
            1 -> Box(Modifier.padding(padding)) { ScenesScreen(onCreateScene = onCreateScene) }
            else -> Box(Modifier.padding(padding)) { MeScreen(onOpenGuide, onOpenKeepRunningGuide, onLoggedOut) }
        }
    }
}

/**
 * Shown for a home with no plugs. The column scrolls, so the add button and the help sections stay
 * reachable on short screens. The error shown here may be null.
 */
@Composable
internal fun EmptyState(
    error: String?,
    onAddDevice: () -> Unit,
    onOpenGuide: () -> Unit,
    onOpenKeepRunningGuide: () -> Unit,
) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        SPlugLogo(88.dp)
        Text("No plugs yet", style = MaterialTheme.typography.titleLarge)
        Text("Add your first smart plug to switch it from here.", color = SPlugColors.textSecondary)
        ErrorText(error)
        PrimaryButton("Add device", onAddDevice, Modifier.padding(vertical = 16.dp))
        HelpAndPhoneSections(onOpenGuide, onOpenKeepRunningGuide)
    }
}

/**
 * Reads state.value inside this composable, so only this item recomposes when the state's error
 * changes.
 */
@Composable
internal fun ErrorItemContent(state: State<DeviceListUiState>) {
    ErrorText(state.value.error)
}

/** One grid cell: the plug's name and state, tapped to open, with a switch to toggle it. */
@Composable
internal fun DeviceTile(
    device: DeviceDto,
    isOn: Boolean?,
    isBusy: Boolean,
    onOpen: () -> Unit,
    onToggle: () -> Unit,
) {
    // isOnline is numeric, and any nonzero value counts as online: 1 or 2 give online, 0 gives
    // offline.
    val online = device.isOnline != 0
    SPlugCard(modifier = Modifier.fillMaxWidth().clickable(onClick = onOpen)) {
        Text(device.name, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // Offline is checked first, so a plug that last reported "on" but is offline shows
        // "Offline". An online plug with a null isOn shows "Unknown".
        Text(
            when { !online -> "Offline"; isOn == true -> "On"; isOn == false -> "Off"; else -> "Unknown" },
            style = MaterialTheme.typography.bodySmall,
            color = SPlugColors.textSecondary,
        )
        // While a toggle is in progress, the switch is replaced by a spinner, so a second toggle
        // cannot be started from this tile until isBusy clears.
        if (isBusy) {
            CircularProgressIndicator(Modifier.padding(top = 8.dp).size(24.dp), color = SPlugColors.orange)
        } else {
            // The switch is checked only when isOn is true, so an unknown state draws as off. The
            // new checked value is ignored and onToggle decides the change. The switch is disabled
            // for offline plugs.
            Switch(checked = isOn == true, onCheckedChange = { onToggle() }, enabled = online)
        }
    }
}
