/*
 * Shows the add-device screen. It collects the view model's UI state, keeps the manual-entry
 * toggle and both text fields as remembered state, and passes them with the view model and
 * activity to AddPlugContent inside a transparent scaffold.
 */
package com.jalrovan.ui.addplug

import android.app.Activity
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalrovan.ui.components.SPlugBackground
import com.jalrovan.ui.components.SPlugTopBar

@Composable
fun AddPlugScreen(
    onBack: () -> Unit,
    onDeviceAdded: () -> Unit,
    onOpenGuide: () -> Unit,
    viewModel: AddPlugViewModel = viewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    // This cast throws ClassCastException unless the local context is itself an Activity.
    val activity = LocalContext.current as Activity
    // Held with remember rather than in the view model, so these values survive recomposition but
    // reset when the activity is recreated.
    val showManual = remember { mutableStateOf(false) }
    val tuyaDeviceId = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }

    // Leave the screen once the view model reports a saved device.
    LaunchedEffect(uiState.savedDeviceId) {
        // The effect reruns only when the id changes, and the null check skips the initial state.
        if (uiState.savedDeviceId != null) onDeviceAdded()
    }

    SPlugBackground(0.6f) {
        Scaffold(
            topBar = { SPlugTopBar(title = "Add device", onBack = onBack) },
            containerColor = Color.Transparent,
            content = { padding ->
                AddPlugContent(
                    padding = padding,
                    onOpenGuide = onOpenGuide,
                    uiState = uiState,
                    model = viewModel,
                    activity = activity,
                    showManual = showManual,
                    tuyaDeviceId = tuyaDeviceId,
                    name = name,
                )
            },
        )
    }
}
