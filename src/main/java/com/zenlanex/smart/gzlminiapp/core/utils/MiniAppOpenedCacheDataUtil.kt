package com.zenlanex.smart.gzlminiapp.core.utils

import com.zenlanex.smart.gzlminiapp.open.bean.MiniAppOpenInfo
import java.util.concurrent.CopyOnWriteArrayList

/** The mini apps opened in this run, most recent last. */
class MiniAppOpenedCacheDataUtil private constructor() {
    val miniAppOpenedCacheData: MutableList<MiniAppOpenInfo> = CopyOnWriteArrayList()

    companion object {
        private val instance = MiniAppOpenedCacheDataUtil()

        @JvmStatic
        fun getInstance(): MiniAppOpenedCacheDataUtil = instance
    }
}
