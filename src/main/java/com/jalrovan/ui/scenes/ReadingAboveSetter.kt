/*
 * Stores the above-or-below choice as a Boolean, where true matches the Above label.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class ReadingAboveSetter(
    private val readingAbove: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isAbove: Boolean) {
        readingAbove.value = isAbove
    }
}
