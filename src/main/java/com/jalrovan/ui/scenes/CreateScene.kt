/*
 * Wraps scene creation as a no-argument callback, sending any failure message to the shared error
 * state through ShowError.
 */
package com.jalrovan.ui.scenes

import android.app.Activity

import androidx.compose.runtime.MutableState

import com.jalrovan.tuya.TuyaUi

internal class CreateScene(
    private val activity: Activity,
    private val error: MutableState<String?>,
) : () -> Unit {
    override fun invoke() { TuyaUi.createScene(activity, ShowError(error)) }
}
