package com.zenlanex.smart.gzlminiapp.smart_api.adapter

import com.calverex.android.universal.base.TUNIContext

/**
 * The app's cloud access for the mini-app container: the highway token and highway requests.
 * NetworkHighWayWrapper reaches the implementation through MiniAppConfig.config.networkHighWayAdapter.
 */
interface INetworkHighWayAdapter {
    fun getAccessToken(): String?

    fun get_CONST_ACCESS_TOKEN_KEY(): String?

    fun requestHighwayToken(listener: OnHighwayTokenListener)

    fun apiRequestByHighway(
        context: TUNIContext,
        api: String,
        params: Map<String, Any>,
        method: String,
        callback: OnHighwayRequestCallback
    )

    fun <T : Any?> asyncRequest(params: HighwayApiParams, clz: Class<T>, listener: OnResponseListener<T?>)

    fun <T : Any?> asyncRequest(
        params: HighwayApiParams,
        cache: ApiRequestCacheBean,
        clz: Class<T>,
        listener: OnResponseListener<T?>
    )
}
