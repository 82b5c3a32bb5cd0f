/*
 * Writes each chosen TriggerKind straight into the shared kind state.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class TriggerKindSelectionHandler(
    private val kind: MutableState<TriggerKind>,
) : (TriggerKind) -> Unit {
    override fun invoke(it: TriggerKind) {
        kind.value = it
    }
}
