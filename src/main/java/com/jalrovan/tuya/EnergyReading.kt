package com.jalrovan.tuya

/**
 * The plug's live electrical readings: datapoint code, display label, unit,
 * and how many raw datapoint units make up one display unit.
 */
enum class EnergyReading(val code: String, val label: String, val unit: String, val rawPerUnit: Int,
                         val defaultThreshold: Int, val step: Int) {
    /**
     * A display value is raw / rawPerUnit: raw 2305 at 10 gives 230.5.
     */
    POWER("cur_power", "Power", "W", 10, 3, 1),
    CURRENT("cur_current", "Current", "mA", 1, 50, 10),
    VOLTAGE("cur_voltage", "Voltage", "V", 10, 200, 1),
}
