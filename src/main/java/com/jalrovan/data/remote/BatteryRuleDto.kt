/*
 * A battery rule as the backend sends it; enabled arrives as an Int, and lastActionAt may be null.
 */
package com.jalrovan.data.remote

data class BatteryRuleDto(
    val id: Int,
    val userId: Int,
    val deviceId: Int,
    val enabled: Int,
    val highThresholdPct: Int,
    val lowThresholdPct: Int,
    val lastAction: String,
    val lastActionAt: String?
)
