/*
 * Sets the shared showTime state to true on every call and never clears it.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class ShowTimeSetter(
    private val showTime: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showTime.value = true
    }
}
