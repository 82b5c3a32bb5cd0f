/*
 * Tracks the activity most recently created or resumed, through the application's activity
 * callbacks that init registers. The shared instance registers itself on the application from
 * GZLMiniAppUtil the first time getInstance is called. Destroying the tracked activity clears the
 * reference, while destroying any other activity leaves it in place.
 */
package com.zenlanex.smart.gzlminiapp.core.api.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import java.lang.ref.WeakReference

/** Follows the app's activities to know the one on top. */
class GZLLifecycleManager private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so a tracked activity that has finished can still be garbage-collected.
     */
    private var top: WeakReference<Activity>? = null

    @Volatile
    private var app: Application? = null

    /** Follows the activities of [app] from now on. */
    fun init(app: Application) {
        // Calling init again with the same application does not register the callbacks a second
        // time.
        if (this.app === app) return
        this.app = app
        app.registerActivityLifecycleCallbacks(this)
    }

    fun getTopActivity(): Activity? = top?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { top = WeakReference(activity) }
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) { top = WeakReference(activity) }
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference only when the destroyed activity is the tracked one, so a late
        // destroy of an older activity keeps the newer one on top.
        if (top?.get() === activity) top = null
    }

    companion object {
        private val shared by lazy {
            GZLLifecycleManager().also { it.init(GZLMiniAppUtil.getApplication()) }
        }

        @JvmStatic
        fun getInstance(): GZLLifecycleManager = shared
    }
}
