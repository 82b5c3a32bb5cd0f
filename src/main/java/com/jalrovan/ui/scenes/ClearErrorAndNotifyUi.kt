package com.jalrovan.ui.scenes

import android.app.Activity

import androidx.compose.runtime.MutableState

/**
 * Clears the shown error, then opens the Tuya scene editor; its failures show in the same error text.
 */
internal fun clearErrorAndNotifyUi(activity: Activity, error: MutableState<String?>) {
    error.value = null
    CreateScene(activity, error)()
}
