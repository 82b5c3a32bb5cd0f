/*
 * Shows the battery automation settings for one device and hands every user action to a
 * BatterySettingsViewModel, whose uiState flow drives all that is displayed. The toggle and the
 * two sliders report changes to the view model, and Save calls vm.save(). Once the state reports
 * savedSuccessfully, an effect starts or stops BatteryMonitorService according to
 * serviceShouldRun. A second card checks the phone brand and whether battery optimization is
 * ignored, then offers buttons that open the matching system settings pages. ThresholdSlider
 * clamps an integer percentage into a fixed range, shows it, and passes whole numbers back to its
 * caller.
 */
package com.jalrovan.ui.batterysettings

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jalrovan.service.BatteryMonitorService
import com.jalrovan.ui.components.BulletLine
import com.jalrovan.ui.components.ErrorText
import com.jalrovan.ui.components.PrimaryButton
import com.jalrovan.ui.components.SPlugBackground
import com.jalrovan.ui.components.SPlugCard
import com.jalrovan.ui.components.SPlugTopBar
import com.jalrovan.ui.components.SectionTitle
import com.jalrovan.ui.components.SecondaryButton
import com.jalrovan.ui.components.StatusPill
import com.jalrovan.ui.theme.SPlugColors
import com.jalrovan.util.BatteryOptimizationHelper
import com.jalrovan.util.PhoneBrand
import com.jalrovan.util.PhoneSettings

@Composable
fun BatterySettingsScreen(
    deviceId: Int,
    onBack: () -> Unit,
    onOpenKeepRunningGuide: () -> Unit
) {
    val ctx = LocalContext.current
    // The factory only runs when the current ViewModelStoreOwner has no instance of this class
    // yet, so deviceId is captured once, at creation; a later recomposition with another deviceId
    // gets the existing view model back.
    val vm: BatterySettingsViewModel = viewModel(
        factory = viewModelFactory { initializer { BatterySettingsViewModel(deviceId) } }
    )
    // Each emission from uiState recomposes the screen, and every state.* read below comes from
    // that latest snapshot.
    val state by vm.uiState.collectAsState()

    // The result callback is empty, so automation and saving go ahead whether the user grants or
    // denies the notification permission.
    val notifPermLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { /* Permission result is ignored */ }

    // Keyed on savedSuccessfully, the effect reruns only when that flag changes value; a switch
    // from false to true starts or stops the service, while a second save that leaves it true does
    // not rerun the effect.
    LaunchedEffect(state.savedSuccessfully) {
        if (state.savedSuccessfully) {
            // Comparing with true makes a null serviceShouldRun stop the service, just as false
            // does.
            if (state.serviceShouldRun == true) BatteryMonitorService.start(ctx)
            else BatteryMonitorService.stop(ctx)
        }
    }

    // Both values are read again on each recomposition and nothing here observes them, so the
    // Restricted/Unrestricted pill updates only when the screen recomposes.
    val brand = PhoneBrand.current()
    val isIgnoringOpt = BatteryOptimizationHelper.isIgnoringBatteryOptimizations(ctx)

    SPlugBackground(0.62f) {
        Scaffold(
        topBar = { SPlugTopBar("Battery automation", onBack = onBack) },
        containerColor = Color.Transparent
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            // ── ON/OFF toggle (first) ────────────────────────────────────
            SPlugCard {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text("Protect your battery", style = MaterialTheme.typography.titleMedium)
                        Text(
                            "Plug your charger into this smart plug. SPlug switches it off when your phone is full and back on when it runs low.",
                            style = MaterialTheme.typography.bodySmall,
                            color = SPlugColors.textSecondary
                        )
                    }
                    // The switch is disabled while state.isLoading is true. The permission is
                    // requested only when turning automation on with SDK 33 or higher, and
                    // vm.onEnabledChanged is called in every case.
                    Switch(
                        checked = state.enabled,
                        onCheckedChange = { checked ->
                            // Ask for the notification permission on Android 13+
                            // when turning automation on.
                            if (
                                checked &&
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ) {
                                notifPermLauncher.launch(
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            }
                            vm.onEnabledChanged(checked)
                        },
                        enabled = !state.isLoading,
                        colors = SwitchDefaults.colors(checkedTrackColor = SPlugColors.green),
                        modifier = Modifier.padding(start = 12.dp)
                    )
                }
                // Clarify scope: this controls this phone only.
                Text(
                    "Applies to this phone only. Turn it on only on the phone that charges from this plug.",
                    style = MaterialTheme.typography.bodySmall,
                    color = SPlugColors.textSecondary,
                    modifier = Modifier.padding(top = 8.dp)
                )
                // Notice: this phone already protects a different plug.
                // Turning this on moves protection here.
                if (state.protectsOtherPlug && !state.enabled) {
                    // Shown only while this plug is off, because turning it on is the action the
                    // warning describes.
                    Text(
                        "This phone already protects another plug. Turning this on moves protection here.",
                        style = MaterialTheme.typography.bodySmall,
                        color = SPlugColors.orange,
                        modifier = Modifier.padding(top = 6.dp)
                    )
                }
                // Reason shown while automation is off and a pause reason is set.
                state.pausedReason?.let { reason ->
                    if (!state.enabled) {
                        // A pause reason is displayed only while automation is off; once it is
                        // enabled the reason is hidden even if it is still set.
                        Text(
                            reason,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.error,
                            modifier = Modifier.padding(top = 6.dp)
                        )
                    }
                }
            }

            // ── Levels + Save ────────────────────────────────────────────
            SectionTitle("Levels")
            SPlugCard {
                // The two ranges do not overlap (50–100 and 5–49), so the values shown always keep
                // the OFF level above the ON level, even if the stored values break that rule,
                // because the slider clamps only what it displays.
                ThresholdSlider(
                    label = "Turn OFF at (while charging)",
                    value = state.highThresholdPct,
                    range = 50f..100f,
                    color = SPlugColors.orange,
                    onChange = { vm.onHighThresholdChanged(it) }
                )
                Spacer(Modifier.height(12.dp))
                ThresholdSlider(
                    label = "Turn ON at",
                    value = state.lowThresholdPct,
                    range = 5f..49f,
                    color = SPlugColors.green,
                    onChange = { vm.onLowThresholdChanged(it) }
                )
            }
            // The success line below requires both a completed save and no error, so an error that
            // remains after a save hides the confirmation.
            ErrorText(state.error)
            if (state.savedSuccessfully && state.error == null) {
                Text(
                    if (state.enabled) "Saved — battery automation is active."
                    else "Saved — battery automation is off.",
                    style = MaterialTheme.typography.bodySmall,
                    color = SPlugColors.green,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            PrimaryButton(
                "Save levels",
                onClick = {
                    // Request notification permission on Android 13+
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Unlike the toggle, Save asks for the permission on SDK 33 or higher
                        // whether automation is on or off.
                        notifPermLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                    vm.save()
                },
                modifier = Modifier.padding(top = 16.dp),
                loading = state.isLoading
            )

            // ── OS battery restrictions (for background monitoring) ──────
            SectionTitle("Keep SPlug running")
            SPlugCard {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(brand.displayName, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                    // The status comes from isIgnoringOpt, which is read once for each composition
                    // above.
                    if (isIgnoringOpt) StatusPill("Unrestricted", SPlugColors.green)
                    else StatusPill("Restricted", SPlugColors.orange)
                }
                Spacer(Modifier.height(8.dp))
                BulletLine("Phones stop background apps to save power, which can pause battery automation.")
                BulletLine("Allow SPlug to run in the background and to auto-start.")
                Column(modifier = Modifier.padding(top = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // This button is offered only while the app is still subject to battery
                    // optimization.
                    if (!isIgnoringOpt) {
                        PrimaryButton("Allow background running", onClick = { PhoneSettings.openBatteryOptimization(ctx) })
                    }
                    // Only brands for which PhoneSettings reports an autostart screen get this
                    // button.
                    if (PhoneSettings.hasAutostartScreen(brand)) {
                        SecondaryButton("Open Autostart settings", onClick = { PhoneSettings.openAutostart(ctx, brand) })
                    }
                    // A Xiaomi-specific battery saver shortcut, added on top of the general
                    // buttons.
                    if (brand == PhoneBrand.XIAOMI) {
                        SecondaryButton("MIUI Battery saver → No restrictions", onClick = { PhoneSettings.openMiuiBatterySaver(ctx) })
                    }
                    // Navigation is left to the caller through onOpenKeepRunningGuide.
                    SecondaryButton("Step-by-step for my phone", onClick = onOpenKeepRunningGuide)
                }
            }
            Spacer(Modifier.height(24.dp))
        }
        }   // end Scaffold
    }   // end SPlugBackground
}

@Composable
private fun ThresholdSlider(
    label: String,
    value: Int,
    range: ClosedFloatingPointRange<Float>,
    color: Color,
    onChange: (Int) -> Unit
) {
    // toInt truncates the bounds, for example 5f..49f becomes 5 to 49; whole-number range ends are
    // kept exactly.
    val fromInt = range.start.toInt()
    val toInt = range.endInclusive.toInt()
    // Clamping affects the display only: a stored value of 3 in the 5–49 range shows as 5% with
    // the thumb at 5, and onChange is not called until the user drags.
    val shown = value.coerceIn(fromInt, toInt)
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
        Text("$shown%", style = MaterialTheme.typography.titleMedium, color = color)
    }
    Slider(
        value = shown.toFloat(),
        onValueChange = { onChange(it.toInt()) },
        valueRange = range,
        colors = SliderDefaults.colors(thumbColor = color, activeTrackColor = color),
        modifier = Modifier.fillMaxWidth()
    )
}
