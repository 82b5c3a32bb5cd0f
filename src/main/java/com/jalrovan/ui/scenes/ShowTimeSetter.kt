package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

private class ShowTimeSetter(
    private val showTime: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Only ever sets true; this handler never hides it again.
        showTime.value = true
    }
}
