package com.jalrovan.data.local

/**
 * Where the battery rule's state machine sits between the two level crossings.
 */
enum class BatteryRuleState {
    /** Waiting for a level crossing. */
    ARMED,

    /** Off was sent at full; waiting for the battery to drop to low. */
    OFF_SENT_AT_FULL,

    /** On was sent at low; waiting for the battery to climb to full. */
    ON_SENT_AT_LOW,
}
