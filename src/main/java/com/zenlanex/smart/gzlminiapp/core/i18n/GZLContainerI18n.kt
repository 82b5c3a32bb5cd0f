/*
 * Fetches the container's texts for the phone's language when initData runs, and keeps them as a
 * string map. Readers see an empty map until the answer arrives.
 */
package com.zenlanex.smart.gzlminiapp.core.i18n

import com.zenlanex.smart.gzlminiapp.core.download.GZLAtopRequest
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener
import java.util.Locale

/** The container's own texts in the phone's language, from the cloud. */
object GZLContainerI18n {
    @Volatile
    var texts: Map<String, String> = emptyMap()
        private set

    @JvmStatic
    fun initData() {
        GZLAtopRequest().request(GZLAtopRequest.API_CONTAINER_I18N, Map::class.java, object : OnResponseListener<Map<*, *>> {
            override fun onSuccess(result: Map<*, *>?) {
                // Keys and values are turned to strings, and a null answer gives an empty map.
                texts = result.orEmpty().entries.associate { it.key.toString() to it.value.toString() }
            }
        }, "lang" to Locale.getDefault().language)
    }
}
