/*
 * Picks the activity transitions for opening and closing a mini app through
 * overridePendingTransition, so each call has to come right after startActivity or finish to take
 * effect.
 */
package com.zenlanex.smart.gzlminiapp.core.utils

import android.app.Activity

/** The transitions a mini app opens and closes with: "fade", or sliding in from the right by default. */
object PageAnimUtil {
    /**
     * Zero ids turn off both the enter and the exit animation.
     */
    @JvmStatic
    fun noAnim(activity: Activity) = activity.overridePendingTransition(0, 0)

    @JvmStatic
    fun openMiniApp(activity: Activity, devType: Int?, transition: String?) =
        if (transition == "fade") openMiniAppByGradient(activity)
        else activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out)

    @JvmStatic
    fun openMiniAppByGradient(activity: Activity) = activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

    /**
     * Either a "fade" transition or animationType 1 fades out; any other pair slides out to the
     * right.
     */
    @JvmStatic
    fun closeMiniApp(activity: Activity, devType: Int?, transition: String?, animationType: Int) =
        if (transition == "fade" || animationType == 1) activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        else activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right)
}
