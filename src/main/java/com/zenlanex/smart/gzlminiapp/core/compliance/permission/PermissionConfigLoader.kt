/*
 * Holds the latest permission configuration from the cloud in a volatile map. The map starts empty
 * and is replaced whole when a query succeeds, so readers see either the old map or the new one.
 */
package com.zenlanex.smart.gzlminiapp.core.compliance.permission

import com.zenlanex.smart.gzlminiapp.core.download.GZLAtopRequest
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener

/** The cloud's permission settings of the mini apps (which permissions they may ask for). */
class PermissionConfigLoader private constructor() {
    @Volatile
    var config: Map<String, Any?> = emptyMap()
        private set

    fun queryConfigFromCloud() {
        GZLAtopRequest().request(GZLAtopRequest.API_PERMISSION_CONFIG, Map::class.java, object : OnResponseListener<Map<*, *>> {
            override fun onSuccess(result: Map<*, *>?) {
                // Keys become strings through toString, and a null result leaves an empty map.
                config = result.orEmpty().mapKeys { it.key.toString() }
            }
        })
    }

    companion object {
        private val instance = PermissionConfigLoader()

        @JvmStatic
        fun getInstance(): PermissionConfigLoader = instance
    }
}
