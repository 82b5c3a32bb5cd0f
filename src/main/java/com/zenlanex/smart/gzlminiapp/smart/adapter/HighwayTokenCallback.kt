package com.zenlanex.smart.gzlminiapp.smart.adapter

import com.calverex.smart.sdk.api.IThingDataCallback
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnHighwayTokenListener

/** Hands the user plugin's token answer on to the container's listener. */
class HighwayTokenCallback(private val listener: OnHighwayTokenListener) : IThingDataCallback<String> {
    override fun onSuccess(result: String?) = listener.onSuccess(result)

    override fun onError(errorCode: String?, errorMessage: String?) = listener.onFailure(errorCode, errorMessage)
}
