/*
 * Writes the failure text from editing a scene into the shared error state.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class EditSceneErrorSetter(
    private val error: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        error.value = it
    }
}
