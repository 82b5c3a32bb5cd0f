/*
 * Adapts the mini-app's highway networking interface to the platform's highway stack. It returns
 * the current access token, fetches a fresh one through the user aggregation plugin, and passes
 * channel requests to the mini kit. Business requests each run on a new HighwayBusiness. Every
 * response handed to a listener is first wrapped and stamped with the request's requestId. The
 * business object is destroyed once the listener has been told the outcome. The cached overload
 * turns caching on when a cache requestId exists, and sends cache-served responses to the request
 * cache manager instead of the listener.
 */
package com.zenlanex.smart.gzlminiapp.smart.adapter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.ApiRequestCacheBean
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.BusinessResponseWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.HighwayApiParams
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.INetworkHighWayAdapter
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnHighwayRequestCallback
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnHighwayTokenListener
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener
import com.calverex.android.universal.base.TUNIContext
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.user.api.IThingUserAggregationPlugin
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.cache.CachePolicy
import com.calverex.smart.android.network.highway.HighwayBusiness
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.network.util.ThingHighwayUtil
import com.calverex.smart.cbt.TUNIMiniKit
import com.calverex.smart.plugin.tuniminihighwaymanager.bean.HighwayRequestBean

class NetworkHighWayAdapter : INetworkHighWayAdapter {

    override fun getAccessToken(): String? {
        return ThingHighwayUtil.getAccessToken()
    }

    override fun get_CONST_ACCESS_TOKEN_KEY(): String? {
        return "access_token"
    }

    /**
     * When either plugin lookup returns null, the listener gets onFailure with code "-1" and a
     * message naming the missing piece. Otherwise HighwayTokenCallback adapts the plugin's result
     * back to the listener.
     */
    override fun requestHighwayToken(listener: OnHighwayTokenListener) {
        val userPlugin = PluginManager.service(IThingUserAggregationPlugin::class.java)
        if (userPlugin == null) {
            listener.onFailure("-1", "IThingUserAggregationPlugin is null.")
            return
        }

        val userHighwayPlugin = userPlugin.userHighwayManager
        if (userHighwayPlugin == null) {
            listener.onFailure("-1", "IUserHighwayPlugin is null.")
            return
        }

        userHighwayPlugin.requestHighwayToken(HighwayTokenCallback(listener))
    }

    /**
     * Copies api, params and method into a HighwayRequestBean for the kit bound to this context.
     * Success and error come back through two separate wrappers that both report to the same
     * callback.
     */
    override fun apiRequestByHighway(
        context: TUNIContext,
        api: String,
        params: Map<String, Any>,
        method: String,
        callback: OnHighwayRequestCallback
    ) {
        val mTUNIKit = TUNIMiniKit.instance(context)
        val mHighwayRequestBean = HighwayRequestBean()
        mHighwayRequestBean.api = api
        mHighwayRequestBean.data = params
        mHighwayRequestBean.method = method
        mTUNIKit.apiRequestByHighway(
            mHighwayRequestBean,
            HighwayChannelCallback(callback),
            HighwayChannelErrorCallback(callback)
        )
    }

    /**
     * Converts a possibly null response through ResWrapperUtils and copies requestId from the
     * ApiParams, so the caller can match the wrapper to its request.
     */
    private fun wrapHighwayResponse(
        bizResponse: BusinessResponse?,
        apiParams: ApiParams
            ): BusinessResponseWrapper {
        val wrapper = ResWrapperUtils.toWrapperResponse(bizResponse).apply {
            requestId = apiParams.requestId
        }
        return wrapper
    }
    override fun <T : Any?> asyncRequest(
        params: HighwayApiParams,
        clz: Class<T>,
        listener: OnResponseListener<T?>
    ) {
        // A null businessParams map becomes an empty JSON object. An exception while building or
        // starting the request is only logged here, and the listener gets no callback, unlike the
        // cached overload.
        try {
            val business = HighwayBusiness()
            val api = ApiParams(params.url, params.version)
            api.httpMethod = params.httpMethod
            api.businessParams = JSONObject(params.businessParams ?: emptyMap<String, Any>())
            api.commonParams = params.commonParams
            business.asyncRequest(api, clz, object : HighwayBusiness.ResultListener {
                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Any?, apiName: String?) {
                    listener.onSuccess(
                        wrapHighwayResponse(bizResponse, api), bizResult as T?, apiName
                    )
                    business.onDestroy()
                }

                override fun onFailure(bizResponse: BusinessResponse?, bizResult: Any?, apiName: String?) {
                    listener.onFailure(wrapHighwayResponse(bizResponse, api), bizResult as T?, apiName)
                    business.onDestroy()
                }
            })
        } catch (e: Exception) {
            L.e("asyncRequest", e.toString())
        }
    }

    override fun <T : Any?> asyncRequest(
        params: HighwayApiParams,
        cache: ApiRequestCacheBean,
        clz: Class<T>,
        listener: OnResponseListener<T?>
    ) {
        try {
            val business = HighwayBusiness()
            val api = ApiParams(params.url, params.version)
            api.httpMethod = params.httpMethod
            api.businessParams = JSONObject(params.businessParams ?: emptyMap<String, Any>())
            api.commonParams = params.commonParams
            // Caching is switched on only when requestId is non-null. The policy defaults to
            // CACHE_THEN_NETWORK, so any string other than the two matched, for example
            // "CACHE_ONLY", maps to CACHE_THEN_NETWORK.
            if (cache.requestId != null) {
                api.enableCache = true
                var cachePolicy = CachePolicy.CACHE_THEN_NETWORK
                when (cache.policy) {
                    "CACHE_ELSE_NETWORK" -> {
                        cachePolicy = CachePolicy.CACHE_ELSE_NETWORK
                    }

                    "NETWORK_ONLY" -> {
                        cachePolicy = CachePolicy.NETWORK_ONLY
                    }
                }
                api.cachePolicy = cachePolicy
                // When requestId is set, timestamp must be non-null. Otherwise the !! throws, and
                // the catch below reports a failure.
                api.cacheTime = cache.timestamp!!
            }
            business.asyncRequest(api, clz, object : HighwayBusiness.ResultListener {
                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Any?, apiName: String?) {
                    val requestId = cache.requestId
                    // A response flagged as coming from cache with a non-empty requestId is
                    // delivered as a map to the cache manager. The method then returns, so this
                    // delivery neither reaches the listener nor destroys the business.
                    if (bizResponse!!.isFormCache && requestId != null && !TextUtils.isEmpty(
                            requestId
                        )
                    ) {
                        L.d("asyncRequest", "isFormCache, requestId: $requestId")
                        val result = mutableMapOf<String, Any>()
                        try {
                            // The map holds the raw result, the api name and the parsed JSON. If
                            // parsing throws, "result" falls back to the plain string text.
                            result["data"] = bizResult as Any
                            result["api"] = apiName as Any
                            result["result"] = JSON.parse(bizResult.toString()) as Any
                        } catch (e: Exception) {
                            L.e("asyncRequest isFormCache error", e.toString())
                            result["result"] = bizResult.toString()
                        }
                        GZLWrapper.requestCacheManager.triggerRequestCacheCallback(result, requestId)
                        return
                    }
                    // For a response not served from cache, the pending cache callback for this
                    // requestId is dropped before the listener gets the result.
                    cache.requestId?.let {
                        GZLWrapper.requestCacheManager.removeRequestCacheCallback(it)
                    }
                    listener.onSuccess(
                        wrapHighwayResponse(bizResponse, api), bizResult as T?, apiName
                    )
                    business.onDestroy()
                }

                override fun onFailure(bizResponse: BusinessResponse?, bizResult: Any?, apiName: String?) {
                    listener.onFailure(wrapHighwayResponse(bizResponse, api), bizResult as T?, apiName)
                    business.onDestroy()
                }
            })
        } catch (e: Exception) {
            L.e("asyncRequest", e.toString())
            // Setup failures are reported to the listener with a wrapper built from a null
            // response, using the url as the api name.
            listener.onFailure(ResWrapperUtils.toWrapperResponse(null), null, params.url)
        }
    }

}
