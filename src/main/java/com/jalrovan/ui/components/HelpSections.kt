/*
 * Builds a column of two titled cards, Help and This phone, whose setting rows are separated by
 * divider lines. Opening either guide is left to the caller through the two callbacks. The
 * feedback screen and the app details settings are opened directly here with the current Android
 * context. An error message from the feedback action is kept in local state for display.
 */
package com.jalrovan.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext

import com.jalrovan.tuya.TuyaUi
import com.jalrovan.ui.theme.SPlugColors
import com.jalrovan.util.PhoneBrand
import com.jalrovan.util.PhoneSettings

/** Help entries and phone-specific settings, shown as two titled cards. */
@Composable
fun HelpAndPhoneSections(
    onOpenGuide: () -> Unit,
    onOpenKeepRunningGuide: () -> Unit,
) {
    // Read during composition because the click lambdas run later, outside composable scope, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // Starts null and is set only by the feedback callback below; nothing in this composable
    // resets it.
    var error by remember { mutableStateOf<String?>(null) }

    Column {
        SectionTitle("Help")
        SPlugCard {
            SettingRow(
                "User guide",
                "Adding plugs, pairing modes, router tips",
                Icons.AutoMirrored.Filled.List,
                onClick = onOpenGuide,
            )
            HorizontalDivider(color = SPlugColors.divider)
            SettingRow(
                "FAQ & feedback",
                "Common questions, report a problem",
                Icons.Filled.Info,
                onClick = {
                    TuyaUi.openHelpAndFeedback(context) { msg -> error = msg }
                },
            )
        }
        // Sits outside the Help card, so a feedback failure message appears just beneath it rather
        // than inside it.
        ErrorText(error)

        SectionTitle("This phone")
        SPlugCard {
            AlertTonesRow()
            HorizontalDivider(color = SPlugColors.divider)
            // The subtitle comes from PhoneBrand.current() and is read again on every
            // recomposition.
            SettingRow(
                "Keep SPlug running",
                PhoneBrand.current().displayName,
                Icons.Filled.Build,
                tint = SPlugColors.green,
                onClick = onOpenKeepRunningGuide,
            )
            HorizontalDivider(color = SPlugColors.divider)
            LocationAccessRow()
            HorizontalDivider(color = SPlugColors.divider)
            SettingRow(
                "App settings",
                "Permissions, notifications, battery",
                Icons.Filled.Info,
                tint = SPlugColors.textSecondary,
                onClick = { PhoneSettings.openAppDetails(context) },
            )
        }
    }
}
