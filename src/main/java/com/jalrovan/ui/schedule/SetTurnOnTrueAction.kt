/*
 * Builds a handler that sets the shared turn-on flag to true.
 */
package com.jalrovan.ui.schedule

import androidx.compose.runtime.MutableState

internal fun SetTurnOnTrueAction(
    turnOn: MutableState<Boolean>,
): () -> Unit {
    return {
        turnOn.value = true
    }
}
