/*
 * Builds settings-list rows that share one label layout: a plain tappable row with a chevron, a
 * switch row that stores the alert-tone preference through AlertTones, and a home-location row.
 * The location row derives one of four LocationAccess cases from the permission, the last prompt
 * answer and the phone's location switch. Both its subtitle and its tap action branch on that
 * case, either requesting the permission, opening app or location settings, or asking TuyaSession
 * to refresh the home location. The case is recomputed on each resume and after each permission
 * answer, while the refresh message lives only in composition.
 */
package com.jalrovan.ui.components

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.jalrovan.tuya.TuyaSession
import com.jalrovan.ui.theme.SPlugColors
import com.jalrovan.util.AlertTones
import com.jalrovan.util.PhoneSettings

/**
 * The text column takes all width left over through weight(1f), which keeps a trailing chevron or
 * switch at the row's end; the subtitle line is omitted when null.
 */
@Composable
private fun RowScope.RowLabel(icon: ImageVector, tint: Color, title: String, subtitle: String?) {
    Icon(icon, null, tint = tint)
    Column(Modifier.weight(1f).padding(horizontal = 14.dp)) {
        Text(title, color = SPlugColors.TextPrimary, style = MaterialTheme.typography.bodyLarge)
        subtitle?.let { Text(it, color = SPlugColors.TextSecondary, style = MaterialTheme.typography.bodySmall) }
    }
}

@Composable
fun SettingRow(
    title: String,
    subtitle: String? = null,
    icon: ImageVector,
    tint: Color = SPlugColors.Orange,
    onClick: () -> Unit,
) {
    // clickable is applied before padding, so the whole padded row is the touch target.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RowLabel(icon, tint, title, subtitle)
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = SPlugColors.OffGrey)
    }
}

/** Turns the plug alert tones ([AlertTones]) on or off. */
@Composable
fun AlertTonesRow() {
    val context = LocalContext.current
    // The stored value is read once when the row enters composition; changes made elsewhere show
    // only after it re-enters.
    var enabled by remember { mutableStateOf(AlertTones.isEnabled(context)) }
    // toggleable makes the whole row one switch-role target that updates the local state and the
    // stored preference together.
    Row(
        Modifier
            .fillMaxWidth()
            .toggleable(enabled, role = Role.Switch) { enabled = it; AlertTones.setEnabled(context, it) }
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RowLabel(Icons.Filled.Notifications, SPlugColors.Orange, "Alert tones", "Sound when a plug switches or goes offline")
        // A null onCheckedChange makes the Switch display-only, so taps go to the row and
        // accessibility sees a single control.
        Switch(enabled, null, colors = SwitchDefaults.colors(checkedTrackColor = SPlugColors.Orange))
    }
}

/**
 * The same coarse permission is both checked and requested, so a grant from the prompt always
 * satisfies the check.
 */
private const val LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION

/**
 * Checks the permission first and the system location switch second, so LOCATION_OFF is reported
 * only once the permission is granted.
 */
private fun locationAccess(context: Context, denied: Boolean): LocationAccess = when {
    ContextCompat.checkSelfPermission(context, LOCATION) != PackageManager.PERMISSION_GRANTED ->
        // After a refusal, no rationale means "don't ask again": only app settings can grant it.
        if (denied && (context as? Activity)?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, LOCATION) } == false) {
            // Reached only when denied is true and the context is an Activity showing no
            // rationale; with a non-Activity context the let yields null rather than false, so the
            // row falls to NEEDS_PERMISSION.
            LocationAccess.BLOCKED
        } else {
            // Also covers a permission never asked for, where no rationale is shown either; the
            // denied flag is what separates that from a permanent refusal.
            LocationAccess.NEEDS_PERMISSION
        }
    !LocationManagerCompat.isLocationEnabled(context.getSystemService(LocationManager::class.java)) -> LocationAccess.LOCATION_OFF
    else -> LocationAccess.READY
}

/** Shows whether the home's location can be set from the phone, and leads to what is missing. */
@Composable
fun LocationAccessRow() {
    val context = LocalContext.current
    // Set from the last permission answer and false at first, so a block from an earlier session
    // shows as NEEDS_PERMISSION until a request comes back refused.
    var denied by remember { mutableStateOf(false) }
    // Last refresh message; null keeps the default READY subtitle, and it is lost when the row
    // leaves composition.
    var result by remember { mutableStateOf<String?>(null) }
    // Read again on every resume, since the user may come back from the settings screens, and
    // after each answer to the permission prompt.
    var checks by remember { mutableIntStateOf(0) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { checks++ }
    // Recomputed only when denied or checks changes; a resume bumps checks from 0 to 1, for
    // example, and forces a fresh reading.
    val access = remember(denied, checks) { locationAccess(context, denied) }

    // Shows a pending message at once, then replaces it from the TuyaSession callback with success
    // or failure text.
    val refresh = {
        result = "Updating the home location…"
        TuyaSession.refreshHomeLocation { ok ->
            result = if (ok) "Home location is set" else "Couldn't set the home location"
        }
    }
    // Records a refusal for locationAccess, bumps checks to re-read, and on a grant starts the
    // refresh right away, so one tap both grants and updates.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        denied = !granted
        checks++
        if (granted) refresh()
    }

    SettingRow(
        "Home location",
        when (access) {
            // On READY the last refresh message, when there is one, replaces the default
            // description.
            LocationAccess.READY -> result ?: "Used by sunrise, sunset and weather scenes. Tap to update"
            LocationAccess.NEEDS_PERMISSION -> "Allow location so scenes know your city"
            LocationAccess.BLOCKED -> "Location permission is off. Tap to open app settings"
            LocationAccess.LOCATION_OFF -> "Location is off on this phone. Tap to turn it on"
        },
        Icons.Filled.LocationOn,
        tint = if (access == LocationAccess.READY) SPlugColors.Green else SPlugColors.Orange,
        onClick = {
            when (access) {
                LocationAccess.READY -> refresh()
                LocationAccess.NEEDS_PERMISSION -> launcher.launch(LOCATION)
                LocationAccess.BLOCKED -> PhoneSettings.openAppDetails(context)
                // On return from the settings screen, ON_RESUME bumps checks so the row reads the
                // switch again.
                LocationAccess.LOCATION_OFF -> PhoneSettings.openLocationSettings(context)
            }
        },
    )
}
