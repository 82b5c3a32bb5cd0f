/*
 * Save-failure callback: clears the saving flag and publishes the received message as the error
 * state.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class SaveError(
    private val saving: MutableState<Boolean>,
    private val error: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(it: String) { saving.value = false; error.value = it }
}
