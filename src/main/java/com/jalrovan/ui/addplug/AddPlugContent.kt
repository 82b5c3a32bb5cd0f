/*
 * Lays out the add-plug screen body in one scrolling column: a card with the pairing content, a
 * text button that flips the manual-entry flag, and, while that flag is true, a card with
 * device-ID and name fields and an add button. The three MutableState holders belong to the
 * caller, so the typed text and the toggle outlive recomposition of this function. They are passed
 * to ShowManualToggle, TuyaDeviceIdChange, NameChange and AddManuallyAction to build the click and
 * edit handlers, which read and write them in place.
 */
package com.jalrovan.ui.addplug

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalrovan.ui.components.PrimaryButton
import com.jalrovan.ui.components.SPlugCard
import com.jalrovan.ui.theme.SPlugColors

// Body of the add-plug screen: the pairing card, then the manual form behind a toggle.
@Composable
internal fun AddPlugContent(
    padding: PaddingValues,
    onOpenGuide: () -> Unit,
    uiState: AddPlugUiState,
    model: AddPlugViewModel,
    activity: Activity,
    showManual: MutableState<Boolean>,
    tuyaDeviceId: MutableState<String>,
    name: MutableState<String>,
) {
    // rememberUpdatedState keeps one State object whose value is swapped to the newest uiState on
    // every recomposition, so the card content reads the current state through it rather than a
    // value captured earlier.
    val state = rememberUpdatedState(uiState)
    Column(
        Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        // AddPlugCardContent returns something that is invoked with the card's ColumnScope, so
        // whatever it emits lands inside this card's padded column.
        SPlugCard { AddPlugCardContent(onOpenGuide, state, model, activity)(this) }
        TextButton(onClick = ShowManualToggle(showManual), modifier = Modifier.padding(top = 8.dp)) {
            Text(if (showManual.value) "Hide manual entry" else "Add by device ID instead", color = SPlugColors.Orange)
        }
        // The card is left out of composition entirely while hidden; the typed values still
        // survive because they live in the caller's holders.
        if (showManual.value) {
            SPlugCard {
                OutlinedTextField(
                    value = tuyaDeviceId.value,
                    onValueChange = TuyaDeviceIdChange(tuyaDeviceId),
                    label = { Text("Device ID") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = name.value,
                    onValueChange = NameChange(name),
                    label = { Text("Name") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                )
                // Passing isSaving as loading also disables the button, so a second tap cannot
                // start another add until saving ends.
                PrimaryButton(
                    text = "Add plug",
                    onClick = AddManuallyAction(model, tuyaDeviceId, name),
                    modifier = Modifier.padding(top = 16.dp),
                    loading = uiState.isSaving,
                )
            }
        }
    }
}
