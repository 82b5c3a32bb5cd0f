/*
 * Builds a callback that hides the add-plug UI by clearing showAddPlug.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal fun HideAddPlugAction(showAddPlug: MutableState<Boolean>): () -> Unit = { showAddPlug.value = false }
