/*
 * Lays out the centred power section of the device detail screen: a status pill, a large toggle
 * button, a state label, a help line, then any error. Every element reads the same
 * DeviceDetailUiState, but online overrides it. When online is false, the button is disabled and
 * drawn as off, and the texts describe lost power. Taps go straight to the view model's
 * togglePower.
 */
package com.jalrovan.ui.devicedetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrovan.ui.components.ErrorText
import com.jalrovan.ui.components.PowerButton
import com.jalrovan.ui.components.StatusPill
import com.jalrovan.ui.theme.SPlugColors
import com.jalrovan.util.powerReturnHint

@Suppress("FunctionName")
@Composable
internal fun ColumnScope.PowerColumnContent(
    online: Boolean,
    model: DeviceDetailViewModel,
    state: State<DeviceDetailUiState>,
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (online) {
            StatusPill("Online", SPlugColors.green)
        } else {
            StatusPill("No power / offline", SPlugColors.error)
        }
        Spacer(Modifier.height(20.dp))
        // isOn is nullable, so == true treats an unknown state as off. The button is also disabled
        // while a switch is in progress, which blocks repeated taps.
        PowerButton(
            isOn = online && state.value.isOn == true,
            size = 170.dp,
            enabled = online && !state.value.isSwitching,
            onClick = model::togglePower,
        )
        Spacer(Modifier.height(16.dp))
        // Order matters: a known isOn wins over isLoading, so a refresh keeps showing On or Off.
        // For example, online with isOn null and isLoading true gives "Loading…".
        val powerLabel =
            when {
                !online -> "No power"
                state.value.isOn == true -> "On"
                state.value.isOn == false -> "Off"
                state.value.isLoading -> "Loading…"
                else -> "Unknown"
            }
        Text(
            powerLabel,
            style = MaterialTheme.typography.headlineSmall,
            color =
                when {
                    !online -> SPlugColors.error
                    state.value.isOn == true -> SPlugColors.green
                    else -> SPlugColors.textPrimary
                },
        )
        // Offline help passes the live status when it is non-empty. Otherwise it passes the
        // device's lastStatus, or an empty string when there is no device.
        val helpText =
            if (!online) {
                "The socket or wall switch is off. " +
                    powerReturnHint(state.value.status.ifEmpty { state.value.device?.lastStatus.orEmpty() }) + "."
            } else {
                if (state.value.isSwitching) "Switching…" else "Tap the button to switch"
            }
        Text(
            helpText,
            style = MaterialTheme.typography.bodySmall,
            color = SPlugColors.textSecondary,
            textAlign = TextAlign.Center,
        )
        ErrorText(message = state.value.error)
    }
}
