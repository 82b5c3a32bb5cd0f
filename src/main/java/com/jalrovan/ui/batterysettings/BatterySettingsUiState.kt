/*
 * Holds one snapshot of the battery settings screen, which the view model replaces with modified
 * copies rather than changing in place.
 */
package com.jalrovan.ui.batterysettings

data class BatterySettingsUiState(
    val enabled: Boolean = false,
    val highThresholdPct: Int = 100,
    val lowThresholdPct: Int = 20,
    val protectsOtherPlug: Boolean = false,
    val pausedReason: String? = null,
    val serviceShouldRun: Boolean? = null,
    val isLoading: Boolean = false,
    val savedSuccessfully: Boolean = false,
    val error: String? = null
)
