/*
 * Fetches a mini app's cloud record synchronously by wrapping the asynchronous Business request in
 * a latch with a count of one. The calling thread blocks until one of the two listeners fires. On
 * success the response value is turned into a MiniAppInfo through a JSON round trip, and on
 * failure the response's error code and message are kept.
 */
package com.zenlanex.smart.gzlminiapp.core.app

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import java.util.concurrent.CountDownLatch

/** Asks the cloud about mini apps. */
object GZLMiniAppPackage {
    const val API_MINI_APP_INFO = "thing.m.miniapp.info.get"

    /**
     * Holds either data or an error pair; a success that carries no value leaves all three fields
     * null.
     */
    class RequestResult<T>(val data: T?, val errorCode: String?, val errorMsg: String?)

    /** The mini app's record from the cloud; data is null when the cloud has none or fails. */
    @JvmStatic
    fun requestMiniAppInfo(
        uniqueCode: String?,
        miniAppId: String,
        channelId: String?,
        productId: String?,
        jsSdkVersion: String?,
        version: String?,
        deviceId: String?
    ): RequestResult<MiniAppInfo> {
        val params = ApiParams(API_MINI_APP_INFO, "1.0")
        params.putPostData("miniprogramId", miniAppId)
        params.putPostData("channelId", channelId)
        params.putPostData("productId", productId)
        params.putPostData("jsSdkVersion", jsSdkVersion)
        params.putPostData("version", version)
        params.putPostData("deviceId", deviceId)
        /**
         * The listener replaces this before countDown, and await makes that write visible to this
         * thread before the return.
         */
        var result = RequestResult<MiniAppInfo>(null, null, null)
        val latch = CountDownLatch(1)
        Business().asyncRequest(params, Any::class.java, object : Business.ResultListener<Any> {
            override fun onSuccess(response: BusinessResponse?, value: Any?, apiName: String?) {
                // Serialising and then parsing maps whatever type the network layer produced, for
                // example a map, onto MiniAppInfo's fields.
                result = RequestResult(value?.let { JSON.parseObject(JSON.toJSONString(it), MiniAppInfo::class.java) }, null, null)
                latch.countDown()
            }

            override fun onFailure(response: BusinessResponse?, value: Any?, apiName: String?) {
                result = RequestResult(null, response?.errorCode, response?.errorMsg)
                latch.countDown()
            }
        })
        /**
         * Waits with no timeout until a listener counts down, so the calling thread is held for
         * the whole request.
         */
        latch.await()
        return result
    }
}
