/*
 * Maps an SDK business response onto the container's wrapper.
 */
package com.zenlanex.smart.gzlminiapp.smart.adapter

import com.calverex.smart.android.network.http.BusinessResponse
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.BusinessResponseWrapper

/** Turns the SDK's response status into the container's. */
object ResWrapperUtils {
    /**
     * Success means only that the error code is null, so a null response counts as success.
     */
    fun toWrapperResponse(response: BusinessResponse?): BusinessResponseWrapper =
        BusinessResponseWrapper(response?.errorCode == null, response?.errorCode, response?.errorMsg)
}
