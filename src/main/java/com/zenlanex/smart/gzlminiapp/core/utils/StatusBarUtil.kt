package com.zenlanex.smart.gzlminiapp.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat

/** The status and navigation bars of the container's screens. */
object StatusBarUtil {
    @JvmStatic
    fun setStatusBarModeAndColor(activity: Activity, lightMode: Boolean, color: Int) {
        activity.window.statusBarColor = color
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightMode
    }

    /** Dark buttons on a light navigation bar when [lightMode]; the view keeps the bar's height free below it. */
    @JvmStatic
    fun setNavBarLightModeAndPadding(activity: Activity, view: View?, lightMode: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightNavigationBars = lightMode
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
