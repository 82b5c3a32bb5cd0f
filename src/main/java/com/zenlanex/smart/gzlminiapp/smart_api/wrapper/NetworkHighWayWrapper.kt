/*
 * Made only of default methods, so anything implementing it, as GZLWrapper does, becomes a
 * complete INetworkHighWayAdapter without code of its own. It keeps no state: each method passes
 * its arguments unchanged and returns the adapter's result.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import com.calverex.android.universal.base.TUNIContext
import com.zenlanex.smart.gzlminiapp.smart_api.MiniAppConfig
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.ApiRequestCacheBean
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.HighwayApiParams
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.INetworkHighWayAdapter
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnHighwayRequestCallback
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnHighwayTokenListener
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener

/** Hands each call to the network adapter that MiniAppConfig.config holds at the time. */
interface NetworkHighWayWrapper : INetworkHighWayAdapter {
    /**
     * Read on every access, so replacing MiniAppConfig.config affects the next call without
     * rebuilding implementers.
     */
    private val adapter get() = MiniAppConfig.config.networkHighWayAdapter

    override fun getAccessToken(): String? = adapter.getAccessToken()

    override fun get_CONST_ACCESS_TOKEN_KEY(): String? = adapter.get_CONST_ACCESS_TOKEN_KEY()

    override fun requestHighwayToken(listener: OnHighwayTokenListener) = adapter.requestHighwayToken(listener)

    override fun apiRequestByHighway(
        context: TUNIContext,
        api: String,
        params: Map<String, Any>,
        method: String,
        callback: OnHighwayRequestCallback
    ) = adapter.apiRequestByHighway(context, api, params, method, callback)

    /**
     * The uncached request; the answer goes to the listener.
     */
    override fun <T : Any?> asyncRequest(params: HighwayApiParams, clz: Class<T>, listener: OnResponseListener<T?>) =
        adapter.asyncRequest(params, clz, listener)

    /**
     * The cache bean's request id, policy and lifetime go to the adapter untouched; any caching
     * happens there.
     */
    override fun <T : Any?> asyncRequest(
        params: HighwayApiParams,
        cache: ApiRequestCacheBean,
        clz: Class<T>,
        listener: OnResponseListener<T?>
    ) = adapter.asyncRequest(params, cache, clz, listener)
}
