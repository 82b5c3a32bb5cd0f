/*
 * Handles a failed automation toggle by storing the failure text in the shared error state, then
 * calling loadScenes with the loading, error and scenes states.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState
import com.jalrovan.tuya.SceneItem

internal class AutomationErrorHandler(
    private val error: MutableState<String?>,
    private val loading: MutableState<Boolean>,
    private val scenes: MutableState<List<SceneItem>?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        error.value = it
        loadScenes(loading, error, scenes)
    }
}
