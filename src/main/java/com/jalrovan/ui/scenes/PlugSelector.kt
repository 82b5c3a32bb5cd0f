/*
 * Each instance is bound to one plug and, when invoked, makes that plug the current selection.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState
import com.jalrovan.tuya.ScenePlug

internal class PlugSelector(
    private val scenePlug: ScenePlug,
    private val plug: MutableState<ScenePlug?>,
) : () -> Unit {
    override fun invoke() {
        plug.value = scenePlug
    }
}
