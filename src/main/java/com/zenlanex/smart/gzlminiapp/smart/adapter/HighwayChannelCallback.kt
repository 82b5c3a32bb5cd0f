package com.zenlanex.smart.gzlminiapp.smart.adapter

import com.calverex.android.universal.base.ITUNIChannelCallback
import com.calverex.android.universal.base.ThingPluginResult
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnHighwayRequestCallback

/** Hands the mini kit's highway answer (its data) on to the container's callback. */
class HighwayChannelCallback(private val callback: OnHighwayRequestCallback) : ITUNIChannelCallback<ThingPluginResult<Any?>> {
    override fun invoke(result: ThingPluginResult<Any?>) = callback.onSuccess(result.data)
}
