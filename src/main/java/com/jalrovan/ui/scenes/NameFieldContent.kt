/*
 * Renders a single-line, full-width text field bound to the shared scene name state, trimming
 * anything typed or pasted to 40 characters.
 */
package com.jalrovan.ui.scenes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class NameFieldContent(
    private val name: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The field shows whatever name.value holds on each composition, so other writers to that
        // state show up here too.
        OutlinedTextField(
            value = name.value,
            // Scene names are capped at 40 characters
            onValueChange = remember { { value: String -> name.value = value.take(40) } },
            label = { Text("Name") },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
        )
    }
}
