/*
 * Writes each Boolean it receives straight into the shared sunrise state.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class SunriseSetter(
    private val sunrise: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        sunrise.value = it
    }
}
