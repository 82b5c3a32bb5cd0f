package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

private class AddDelayOpener(
    private val showAddDelay: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Only ever sets true; this handler never clears the flag.
        showAddDelay.value = true
    }
}
