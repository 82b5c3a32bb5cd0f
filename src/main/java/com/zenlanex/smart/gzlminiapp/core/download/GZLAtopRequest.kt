/*
 * Builds cloud requests by API name at version 1.0 and runs them asynchronously through Business.
 * The named helpers only choose the API name and the post fields, and request does the work. It
 * converts a successful value into the listener's type and wraps the raw response through
 * ResWrapperUtils for the listener. Failures reach the listener with a null value.
 */
package com.zenlanex.smart.gzlminiapp.core.download

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.zenlanex.smart.gzlminiapp.core.app.GZLMiniAppPackage
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.smart.adapter.ResWrapperUtils
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener

/** The mini-app container's requests to the cloud. */
class GZLAtopRequest {

    /**
     * panelType is posted as jsSdkVersion and versionCode as version, the same field names
     * GZLMiniAppPackage uses.
     */
    fun requestMiniAppInfo(
        miniAppId: String?,
        miniAppTypeCode: String?,
        productId: String?,
        panelType: String?,
        versionCode: String?,
        deviceId: String?,
        bundleInfo: Any?,
        listener: OnResponseListener<MiniAppInfo>,
        entryCode: String? = null,
        channelId: String? = null,
    ) = request(GZLMiniAppPackage.API_MINI_APP_INFO, MiniAppInfo::class.java, listener,
        "miniprogramId" to miniAppId, "entryCode" to entryCode, "channelId" to channelId, "productId" to productId,
        "jsSdkVersion" to panelType, "version" to versionCode, "deviceId" to deviceId)

    /**
     * Posts previewType to the preview API, and unlike requestMiniAppInfo it sends no entryCode or
     * channelId.
     */
    fun requestPreviewMiniAppInfo(
        miniAppId: String?,
        miniAppTypeCode: String?,
        productId: String?,
        panelType: String?,
        versionCode: String?,
        previewType: String?,
        deviceId: String?,
        bundleInfo: Any?,
        listener: OnResponseListener<MiniAppInfo>,
    ) = request(API_PREVIEW_INFO, MiniAppInfo::class.java, listener,
        "miniprogramId" to miniAppId, "productId" to productId, "jsSdkVersion" to panelType,
        "version" to versionCode, "previewType" to previewType, "deviceId" to deviceId)

    /** The container's settings that the cloud gives every mini app. */
    fun queryGlobalConfig(listener: OnResponseListener<Any?>) = request(API_GLOBAL_CONFIG, Any::class.java, listener)

    /** Any other request of the container, its result mapped to [type]. */
    fun <T> request(apiName: String, type: Class<*>, listener: OnResponseListener<T>, vararg postData: Pair<String, Any?>) {
        // Every request built here uses API version 1.0.
        val params = ApiParams(apiName, "1.0")
        for ((key, value) in postData) params.putPostData(key, value)
        // The network layer is asked for a plain Any, so that a value of any shape can be
        // converted below.
        Business().asyncRequest(params, Any::class.java, object : Business.ResultListener<Any> {
            override fun onSuccess(response: BusinessResponse?, value: Any?, apiName: String?) {
                // A null value, or a request for Any, passes through unchanged. Any other value is
                // serialised to JSON and parsed into type; for example, a map holding
                // miniProgramId becomes a MiniAppInfo with that field set. The cast to T is
                // unchecked, so type must match the listener's T.
                val result = if (value == null || type == Any::class.java) value as T? else JSON.parseObject(JSON.toJSONString(value), type) as T
                listener.onSuccess(ResWrapperUtils.toWrapperResponse(response), result, apiName)
            }

            override fun onFailure(response: BusinessResponse?, value: Any?, apiName: String?) {
                // The failure value is always null, and only the wrapped response carries the
                // error.
                listener.onFailure(ResWrapperUtils.toWrapperResponse(response), null, apiName)
            }
        })
    }

    /**
     * Cloud API names, which callers pass to request as apiName.
     */
    companion object {
        const val API_PREVIEW_INFO = "thing.m.miniapp.preview.info.get"
        const val API_GLOBAL_CONFIG = "thing.m.miniapp.global.config"
        const val API_FRAMEWORK = "thing.m.miniapp.framework.get"
        const val API_KIT_WHITE_LIST = "thing.m.miniapp.kit.whitelist"
        const val API_PERMISSION_CONFIG = "thing.m.miniapp.permission.config"
        const val API_CONTAINER_I18N = "thing.m.miniapp.container.i18n"
    }
}
