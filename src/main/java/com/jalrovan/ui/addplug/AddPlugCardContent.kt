/*
 * Draws the add-plug card inside a caller's column: a centered header, three pairing requirements,
 * the current error, two action buttons and a closing hint. Values are read through the given
 * State during composition, so Compose redraws the card when error or isSaving changes. Pairing is
 * handed to the view model only when an Activity is present, and the guide button just calls back
 * to the caller's onOpenGuide.
 */
package com.jalrovan.ui.addplug

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalrovan.ui.components.BulletLine
import com.jalrovan.ui.components.ErrorText
import com.jalrovan.ui.components.PrimaryButton
import com.jalrovan.ui.components.SPlugLogo
import com.jalrovan.ui.components.SecondaryButton
import com.jalrovan.ui.theme.SPlugColors

// Card body of the add-plug screen: header, pairing hints, error and actions.
internal class AddPlugCardContent(
    private val onOpenGuide: () -> Unit,
    private val state: State<AddPlugUiState>,
    private val viewModel: AddPlugViewModel,
    private val activity: Activity?,
) {
    /**
     * Marked as an operator so the owner can call the instance like a composable function; the
     * elements below are emitted into the column the caller is composing.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // This nested column centers only the logo and titles; the bullets, error and buttons
        // below follow the caller's column layout.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SPlugLogo(88.dp)
            Text(
                text = "Pair a new smart plug",
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = "SPlug finds nearby plugs over Bluetooth and connects them to your WiFi.",
                modifier = Modifier.padding(top = 4.dp),
                color = SPlugColors.TextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(
            modifier = Modifier.height(12.dp),
        )
        BulletLine(
            text = "Phone on 2.4 GHz WiFi, with Bluetooth and Location on",
        )
        BulletLine(
            text = "Hold the plug's button 5\u20136 s until the LED blinks fast",
        )
        BulletLine(
            text = "Remove the plug from any old app (Helea, ZEB-HOME, Smart Life) first",
        )
        ErrorText(
            state.value.error,
        )
        // While a save is in progress, the pairing button shows its loading state.
        val saving = state.value.isSaving
        PrimaryButton(
            text = "Pair via Bluetooth + WiFi",
            onClick = { activity?.let { viewModel.startBlePairing(it) } },
            modifier = Modifier.padding(top = 16.dp),
            loading = saving,
        )
        SecondaryButton(
            text = "Step-by-step guide",
            onClick = onOpenGuide,
            modifier = Modifier.padding(top = 10.dp),
        )
        Text(
            text = "WiFi-only plug not found? In the pairing screen choose \"Add Manually\" \u2192 \"Socket (Wi-Fi)\".",
            modifier = Modifier.padding(top = 12.dp),
            color = SPlugColors.TextSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
