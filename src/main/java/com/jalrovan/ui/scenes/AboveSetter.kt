/*
 * Writes each Boolean it receives straight into the shared above state.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class AboveSetter(
    private val above: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        above.value = it
    }
}
