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

    /**
     * The frameworks and packages of an earlier app version are deleted once, at the first start
     * of a new one.
     */
    @JvmStatic
    fun deleteFrameworkAndPacsWhenUpdate() {
        val app = getApplication()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
        val prefs = app.getSharedPreferences("gzl_miniapp", android.content.Context.MODE_PRIVATE)
        if (prefs.getLong("appVersion", -1L) == version) return
        java.io.File(app.filesDir, "gzl_framework").deleteRecursively()
        java.io.File(app.filesDir, "gzl_miniapp").deleteRecursively()
        prefs.edit().putLong("appVersion", version).apply()
    }

    /** The info of the mini app kept on this phone, or null. */
    @JvmStatic
    fun getLocalMiniAppInfoWhenExist(miniAppId: String?, channelId: String?, path: String?): com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo? =
        if (miniAppId.isNullOrEmpty()) null else com.zenlanex.smart.gzlminiapp.core.db.GZLStorageManager.getLocalMiniAppInfo(miniAppId, channelId)

    /** The loading animation in the theme's colours. */
    @JvmStatic
    fun setLottieAnimation(view: com.airbnb.lottie.LottieAnimationView, isDark: Boolean) {
        view.setAnimation(if (isDark) "loading_launchpage_dark.json" else "loading_launchpage_light.json")
        view.playAnimation()
    }

    /** A dialog with the mini app's name, id and version. */
    @JvmStatic
    fun showMiniAppBasicInfoDialog(activity: android.app.Activity, miniApp: MiniApp?, pageId: String) {
        val info = miniApp?.miniAppInfo
        android.app.AlertDialog.Builder(activity)
            .setTitle(info?.miniProgramName ?: miniApp?.miniAppName)
            .setMessage("${info?.miniProgramId ?: miniApp?.miniAppId} ${info?.versionCode.orEmpty()} $pageId".trim())
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private var lastClick = 0L

    /** False for a click within 500 ms of the last valid one. */
    @JvmStatic
    fun isClickValid(): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClick < 500) return false
        lastClick = now
        return true
    }
}
