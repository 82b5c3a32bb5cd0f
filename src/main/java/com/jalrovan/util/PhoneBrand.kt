/*
 * Groups phones by maker, and current() picks the group for the running device from
 * Build.MANUFACTURER.
 */
package com.jalrovan.util

import android.os.Build

/** Phone makers with their own background-app limits; the order is the guide's order. */
enum class PhoneBrand(val displayName: String) {
    XIAOMI("Xiaomi / Redmi / POCO"),
    SAMSUNG("Samsung"),
    OPPO_REALME("OPPO / realme / OnePlus"),
    VIVO("vivo / iQOO"),
    HUAWEI("Huawei / Honor"),
    /**
     * The fallback for any maker not listed.
     */
    STOCK("Other Android phones");

    companion object {
        /**
         * Matches the whole lowercased name only: "Xiaomi" gives XIAOMI, but "Google" gives STOCK.
         */
        fun current(): PhoneBrand = when (Build.MANUFACTURER.orEmpty().lowercase()) {
            "xiaomi", "redmi", "poco" -> XIAOMI
            "samsung" -> SAMSUNG
            "oppo", "realme", "oneplus" -> OPPO_REALME
            "vivo", "iqoo" -> VIVO
            "huawei", "honor" -> HUAWEI
            else -> STOCK
        }
    }
}
