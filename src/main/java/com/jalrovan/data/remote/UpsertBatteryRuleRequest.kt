/*
 * Request body setting a battery rule's enabled flag and its high and low percentage thresholds.
 */
package com.jalrovan.data.remote

data class UpsertBatteryRuleRequest(
    val enabled: Boolean,
    val highThresholdPct: Int,
    val lowThresholdPct: Int
)
