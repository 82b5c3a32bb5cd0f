/*
 * Holds the add-plug screen's saving flag, saved device id and error text.
 */
package com.jalrovan.ui.addplug

data class AddPlugUiState(
    val isSaving: Boolean = false,
    val savedDeviceId: Int? = null,
    val error: String? = null,
)
