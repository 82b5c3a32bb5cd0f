/*
 * Shows a settings row that opens the full Tuya device panel for the loaded device, with any error
 * the panel reports shown below it.
 */
package com.jalrovan.ui.devicedetail

import android.app.Activity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.jalrovan.tuya.TuyaUi
import com.jalrovan.ui.components.ErrorText
import com.jalrovan.ui.components.SettingRow

@Suppress("FunctionName")
@Composable
internal fun ColumnScope.SettingsRowContent(
    state: State<DeviceDetailUiState>,
    activity: Activity,
    panelError: MutableState<String?>,
) {
    // Clicks before the device has loaded do nothing. A panel failure is written into panelError,
    // and that state change recomposes this content to show the message.
    SettingRow(
        title = "All controls & timers",
        subtitle = "Countdown, power-on state, child lock, energy, firmware",
        icon = Icons.Filled.Settings,
        onClick = {
            val device = state.value.device ?: return@SettingRow
            TuyaUi.openDevicePanel(
                activity = activity,
                tuyaDeviceId = device.tuyaDeviceId,
                onError = { panelError.value = it },
            )
        },
    )
    // Nothing is drawn while panelError is null.
    panelError.value?.let { ErrorText(message = it) }
}
