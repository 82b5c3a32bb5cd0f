/*
 * Truncates a float input to an integer threshold, so 199.7 becomes 199.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class ReadingValueSetter(
    private val readingValue: MutableState<Int>,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        readingValue.value = value.toInt()
    }
}
