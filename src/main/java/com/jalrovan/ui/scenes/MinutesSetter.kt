/*
 * Converts a float to whole minutes by truncation, so 4.9 becomes 4.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class MinutesSetter(
    private val minutes: MutableState<Int>,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        minutes.value = value.toInt()
    }
}
