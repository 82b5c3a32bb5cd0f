/*
 * Exercises the container's network adapter through GZLWrapper. Token requests follow the SDK's
 * login state, highway calls are answered by handlers registered in Business.HANDLERS under the
 * API name, and asyncRequest routes answers by cache policy. No test drains the looper or waits,
 * so every listener here is expected to fire before its call returns. Business.HANDLERS is shared
 * by the whole class, and the entries these tests add are not removed here.
 */
package com.jalrovan.miniapp

import androidx.test.core.app.ApplicationProvider
import com.calverex.android.universal.base.TUNIContext
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.user.api.ILoginCallback
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.jalrovan.AppTestRunner
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.ApiRequestCacheBean
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.BusinessResponseWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.HighwayApiParams
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnHighwayRequestCallback
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnHighwayTokenListener
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import java.util.function.Function

/** The container's network adapter, set in MiniAppConfig and reached through GZLWrapper. */
@RunWith(AppTestRunner::class)
class MiniAppHighwayTest {
    /**
     * Returns the token on success or the error code on failure, so one string carries both
     * outcomes; it stays null if the listener is not called synchronously.
     */
    private fun token(): String? {
        var answer: String? = null
        GZLWrapper.requestHighwayToken(object : OnHighwayTokenListener {
            override fun onSuccess(token: String?) { answer = token }
            override fun onFailure(code: String?, msg: String?) { answer = code }
        })
        return answer
    }

    @Test fun theLoggedInAccountGetsATokenAndHighwayCallsReachTheCloud() {
        // Logging out first makes the token request fail with USER_SESSION_INVALID and leaves no
        // access token. After login, the token issued is the one getAccessToken returns.
        ThingHomeSdk.getUserInstance().logout(object : ILogoutCallback { override fun onSuccess() {}; override fun onError(code: String?, error: String?) {} })
        assertEquals("USER_SESSION_INVALID", token())
        assertNull(GZLWrapper.getAccessToken())
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("1", "hw", "p",
            object : ILoginCallback { override fun onSuccess(user: User?) {}; override fun onError(code: String?, error: String?) {} })
        val issued = token()
        assertEquals(issued, GZLWrapper.getAccessToken())

        // The handler gets the request's parameters, and its return value becomes the success
        // data, so name Lamp yields "renamed Lamp". An API without a handler fails with code -1
        // and an API_NOT_FOUND message naming it.
        Business.HANDLERS["m.plug.rename"] = Function { p -> "renamed ${p.postData["name"]}" }
        val answers = mutableListOf<String?>()
        val callback = object : OnHighwayRequestCallback {
            override fun onSuccess(data: Any?) { answers += data.toString() }
            override fun onError(code: String?, msg: String?) { answers += "$code $msg" }
        }
        val context = TUNIContext(ApplicationProvider.getApplicationContext(), null)
        GZLWrapper.apiRequestByHighway(context, "m.plug.rename", mapOf("name" to "Lamp"), "POST", callback)
        GZLWrapper.apiRequestByHighway(context, "m.plug.unknown", mapOf(), "POST", callback)
        assertEquals(listOf("renamed Lamp", "-1 API_NOT_FOUND: No handler for m.plug.unknown"), answers)
    }

    @Test fun cachedAnswersGoToTheRequestsCacheCallbackAndTheCloudsToTheListener() {
        var count = 0
        // Every call of the handler raises count, so the numbers heard show how many requests
        // actually reached the cloud, and the home value shows the business params are passed as
        // post data.
        Business.HANDLERS["m.plug.count"] = Function { p -> mapOf("count" to ++count, "home" to p.postData["home"]) }
        val heard = mutableListOf<Any?>()
        val listener = object : OnResponseListener<Map<*, *>?> {
            override fun onSuccess(response: BusinessResponseWrapper?, result: Map<*, *>?, apiName: String?) {
                assertNotNull(response?.requestId)
                heard += result!!["count"]
            }
            override fun onFailure(response: BusinessResponseWrapper?, result: Map<*, *>?, apiName: String?) { heard += response?.errorCode }
        }
        val cached = mutableListOf<Any?>()
        // Every request uses cache id r1, a lifetime of 60 000 ms and business param home 7; only
        // the policy and, in one call, the API change.
        fun request(policy: String, api: String = "m.plug.count") = GZLWrapper.asyncRequest(
            HighwayApiParams(api, "1.0", businessParams = mapOf("home" to 7)), ApiRequestCacheBean("r1", policy, 60_000L), Map::class.java, listener)

        // The first CACHE_THEN_NETWORK call has no cache callback to serve, so only the listener
        // hears count 1. Once a callback is registered for r1, the second call gives it the cached
        // count 1 and gives the listener the fresh count 2.
        request("CACHE_THEN_NETWORK")
        GZLWrapper.requestCacheManager.addRequestCacheCallback("r1") { cached += (it["data"] as Map<*, *>)["count"] }
        request("CACHE_THEN_NETWORK")
        assertEquals(listOf<Any?>(1, 2), heard)
        assertEquals(listOf<Any?>(1), cached)
        // The cloud's answer removed the cache callback: a cached answer now reaches nobody.
        request("CACHE_ELSE_NETWORK")
        request("NETWORK_ONLY")
        request("NETWORK_ONLY", "m.plug.unknown")
        assertEquals(listOf<Any?>(1, 2, 3, "API_NOT_FOUND"), heard)
        assertEquals(listOf<Any?>(1), cached)
    }
}
