/*
 * Maps the active network to a type by the deprecated NetworkInfo type; each type carries a
 * lowercase string through getNetworkTypeValue.
 */
package com.zenlanex.smart.gzlminiapp.core.utils

import android.content.Context
import android.net.ConnectivityManager

/** The kind of network the device is on now. */
object NetworkStatusUtil {
    enum class NetworkType(private val value: String) {
        NONE("none"), WIFI("wifi"), MOBILE("mobile"), OTHER("other");

        fun getNetworkTypeValue(): String = value
    }

    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): NetworkType {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo
        return when {
            // No active network, or one still connecting, counts as NONE; anything that is neither
            // Wi-Fi nor mobile, such as Ethernet, is OTHER.
            info == null || !info.isConnected -> NetworkType.NONE
            info.type == ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
            info.type == ConnectivityManager.TYPE_MOBILE -> NetworkType.MOBILE
            else -> NetworkType.OTHER
        }
    }
}
