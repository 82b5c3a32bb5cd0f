/*
 * Save-success callback: clears the saving flag, then runs the caller's onSaved action.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class SaveDone(
    private val onSaved: () -> Unit,
    private val saving: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { saving.value = false; onSaved() }
}
