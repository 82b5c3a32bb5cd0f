/*
 * Requests the current home's kit white list and keeps it as a set of strings. The set stays empty
 * until the cloud answers.
 */
package com.zenlanex.smart.gzlminiapp.core.interceptor

import com.zenlanex.smart.gzlminiapp.core.download.GZLAtopRequest
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener

/** The kits the mini apps of the current home may use, from the cloud. */
object GZLKitWhiteInterceptor {
    @Volatile
    var kitWhiteList: Set<String> = emptySet()
        private set

    @JvmStatic
    fun requestKitWhiteList() {
        GZLAtopRequest().request(GZLAtopRequest.API_KIT_WHITE_LIST, List::class.java, object : OnResponseListener<List<*>> {
            override fun onSuccess(result: List<*>?) {
                // Each entry becomes its string form, so duplicates collapse into one; a null
                // answer empties the set.
                kitWhiteList = result.orEmpty().map { it.toString() }.toSet()
            }
        }, "homeId" to GZLWrapper.getCurrentHomeId())
    }
}
