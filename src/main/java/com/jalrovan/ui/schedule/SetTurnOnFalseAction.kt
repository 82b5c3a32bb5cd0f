/*
 * Builds a handler that sets the shared turn-on flag to false.
 */
package com.jalrovan.ui.schedule

import androidx.compose.runtime.MutableState

internal fun SetTurnOnFalseAction(
    turnOn: MutableState<Boolean>,
): () -> Unit {
    return {
        turnOn.value = false
    }
}
