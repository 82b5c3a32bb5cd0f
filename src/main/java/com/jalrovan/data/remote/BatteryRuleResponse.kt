/*
 * Wraps a battery rule; rule is null when the response carries none.
 */
package com.jalrovan.data.remote

data class BatteryRuleResponse(
    val rule: BatteryRuleDto?
)
