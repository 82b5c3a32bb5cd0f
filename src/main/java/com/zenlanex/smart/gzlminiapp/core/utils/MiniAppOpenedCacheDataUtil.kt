package com.zenlanex.smart.gzlminiapp.core.utils

import com.zenlanex.smart.gzlminiapp.open.bean.MiniAppOpenInfo
import java.util.concurrent.CopyOnWriteArrayList

/** The mini apps opened in this run, most recent last. */
class MiniAppOpenedCacheDataUtil private constructor() {
    val miniAppOpenedCacheData: MutableList<MiniAppOpenInfo> = CopyOnWriteArrayList()

    /** Mini app id (or a launch's unique code) -> the theme it was last shown in ("dark", "light"). */
    val miniAppThemeTypes: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    fun getMiniAppThemeType(miniAppId: String?): String? = miniAppId?.let { miniAppThemeTypes[it] }

    companion object {
        private val instance = MiniAppOpenedCacheDataUtil()

        @JvmStatic
        fun getInstance(): MiniAppOpenedCacheDataUtil = instance
    }
}
