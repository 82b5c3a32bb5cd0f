package com.zenlanex.smart.gzlminiapp.core.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.zenlanex.smart.gzlminiapp.core.launcher.GZLMiniAppLauncher
import com.zenlanex.smart.gzlminiapp.core.view.GZLLoadingActivity
import java.util.concurrent.atomic.AtomicBoolean

/** The loading screen of the launch that is running: shown or not, and its launch to run again. */
class GZLLoadingUtil private constructor() {
    /** True from the screen's start until the launch ends (its page is up, or the user left). */
    val hasShowLoadingActivity = AtomicBoolean(false)
    @Volatile
    private var launch: Bundle? = null

    fun showLoadingActivity(context: Context, bundle: Bundle) {
        launch = bundle
        hasShowLoadingActivity.set(true)
        GZLLoadingActivity.startActivity(context, bundle)
    }

    /** Runs the failed launch's loading again, on the same loading screen. */
    fun retry(activity: Activity) {
        launch?.let { GZLMiniAppLauncher.load(activity.applicationContext, it) }
    }

    fun hideLoadingActivity() {
        hasShowLoadingActivity.set(false)
    }

    fun destroy() {
        launch = null
    }

    companion object {
        private val instance = GZLLoadingUtil()

        @JvmStatic
        fun getInstance(): GZLLoadingUtil = instance
    }
}
