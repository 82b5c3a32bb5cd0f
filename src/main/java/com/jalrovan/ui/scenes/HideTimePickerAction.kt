/*
 * Builds a callback that hides the time picker by clearing showTime.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal fun HideTimePickerAction(showTime: MutableState<Boolean>): () -> Unit = { showTime.value = false }
