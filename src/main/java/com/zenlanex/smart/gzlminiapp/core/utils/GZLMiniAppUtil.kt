package com.zenlanex.smart.gzlminiapp.core.utils

import android.app.Application
import com.calverex.smart.api.MicroContext
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.version.GZLMiniAppVersion

/** Helpers of the mini-app container. */
object GZLMiniAppUtil {
    @JvmStatic
    fun getApplication(): Application = MicroContext.getApplication()

    /** The JS SDK version a mini app runs with: the container's own. */
    @JvmStatic
    fun getJsSdkVersion(miniApp: MiniApp?): String = GZLMiniAppVersion.getContainerVersion()

    /** Restarts a mini app: its pages go and its context is released, to be built again on next use. */
    @JvmStatic
    fun restartMiniApp(miniApp: MiniApp?) {
        miniApp ?: return
        miniApp.pageManager?.deleteAllRenderView()
        miniApp.pluginUniContext?.release()
    }

    /** The mini app's version type (release, trial, development...), as its info gives it. */
    @JvmStatic
    fun getMiniAppVersionType(miniAppInfo: com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo?): Int = miniAppInfo?.versionType ?: 0

    @JvmStatic
    fun isAppDebug(): Boolean =
        getApplication().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

    private var lastClickTime = 0L

    /** False for a click within half a second of the last valid one. */
    @JvmStatic
    @Synchronized
    fun isClickValid(): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClickTime < 500) return false
        lastClickTime = now
        return true
    }
}
