package com.zenlanex.smart.gzlminiapp.core.env

import android.app.Activity
import com.zenlanex.smart.gzlminiapp.core.utils.StatusBarUtil

/** The constants the container hands its pages: the device type and the screen's safe insets. */
class GZLConstantEnv private constructor() {
    @Volatile
    var devType = 1
    @Volatile
    var safeInsetTop = 0
        private set

    fun initSafeInsets(activity: Activity) {
        safeInsetTop = StatusBarUtil.getStatusBarHeight(activity)
    }

    companion object {
        private val instance = GZLConstantEnv()

        @JvmStatic
        fun getInstance(): GZLConstantEnv = instance
    }
}
