/*
 * Stores each Float it receives in the celsius state as an Int.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class CelsiusSetter(
    private val celsius: MutableState<Int>,
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        // toInt drops the fraction toward zero, so 21.9 becomes 21 and -3.7 becomes -3.
        celsius.value = it.toInt()
    }
}
