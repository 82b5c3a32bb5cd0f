/*
 * Supplies the JS asset for dynamic global constants, plus placeholder-to-value string pairs built
 * for a given mini app. jsAssetsName names the asset and jsContent gives no inline script.
 * contentReplace keys each pair with replaceChar of a constant name and fills the values from
 * debug flags, tracking data, the page stack, the device level and a theme map taken from the
 * platform config service.
 */
package com.zenlanex.smart.gzlminiapp.webview.js

import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.env.GZLConstantEnv
import com.zenlanex.smart.gzlminiapp.core.track.GZLMiniAppTrackUtils
import com.zenlanex.smart.gzlminiapp.core.utils.DeviceUtil
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import com.zenlanex.smart.gzlminiapp.core.utils.MiniAppStackUtil
import com.zenlanex.smart.gzlminiapp.open.api.platformconfig.AbsPlatformConfigService
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.calverex.smart.api.service.MicroServiceManager

/**
 * 动态设置的全局变量
 */
class GZLJSDynamicConstantContent : IGZLJSInjectContent {

    override fun jsAssetsName(): String? {
        return "mini_app_js/gzlDynamicConstant.js"
    }

    /**
     * Returns no inline script; the script for this injector is the asset named by jsAssetsName.
     */
    override fun jsContent(): String? {
        return null
    }

    override fun contentReplace(miniApp: MiniApp?): Array<Pair<String, String>?> {
        // The map is null when no AbsPlatformConfigService is registered; a null miniApp passes
        // null for all three ids.
        val platformMap =
            MicroServiceManager.getInstance()
                .findServiceByInterface<AbsPlatformConfigService>(AbsPlatformConfigService::class.java.name)
                ?.getMergeConfigAppThemeMap(miniApp?.miniAppId, miniApp?.productId, miniApp?.channelId)
        // Every value ends up a string. Nullable values become "null" through toString, so a null
        // miniApp gives "null" for onIde. Double quotes in the theme JSON are swapped for single
        // quotes, and largeScreenDisplayMode falls back to "contained".
        return arrayOf(
            replaceChar("mode") to if (GZLMiniAppUtil.isAppDebug()) "debug" else "release",
            replaceChar("onIde") to miniApp?.miniAppInfo?.isIDEType.toString(),
            replaceChar("devType") to GZLConstantEnv.getInstance().devType.toString(),
            replaceChar("device") to DeviceUtil.getLevel(GZLWrapper.application).name,
            replaceChar("startUpDuration") to GZLMiniAppTrackUtils.getMiniAppPreProcessTime(
                miniApp?.miniAppId
            ).toString(),
            replaceChar("launchType") to if (GZLMiniAppTrackUtils.getMiniAppHasCache(miniApp?.miniAppId)) "cached" else "uncached",
            replaceChar("debugLangOn") to GZLWrapper.isDebugOpen().toString(),
            replaceChar("referrer") to MiniAppStackUtil.instance(
                miniApp?.miniAppId,
                miniApp?.extraId
            )
                .getPreviousPage(),
            replaceChar("themeInfo") to JSON.toJSONString(platformMap).replace("\"", "'"),
            replaceChar("time") to GZLMiniAppTrackUtils.getMiniAppStartTimeMap(miniApp?.miniAppId)
                .toString(),
            replaceChar("largeScreenDisplayMode") to (miniApp?.config?.largeScreenDisplayMode
                ?.value ?: "contained"),
        )
    }
}
