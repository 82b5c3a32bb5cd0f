/*
 * Sends the two cloud checks made before devices are removed. Each is asynchronous, requires a
 * session, uses version 1.0, and answers through the listener it is given.
 */
package com.calverex.smart.device.remove.business

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.remove.bean.CheckServiceStatusResult
import com.calverex.smart.device.remove.bean.MallCredentialResult

class DeviceRemoveBusiness : Business() {
    enum class MallObjectType { DEVICE }

    /**
     * devIds is sent as the single string the caller passes, and the response is parsed into one
     * CheckServiceStatusResult.
     */
    fun checkServiceStatus(countryCode: String, devIds: String, listener: ResultListener<CheckServiceStatusResult>) {
        val apiParams = ApiParams("thing.m.device.service.status.check", "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("countryCode", countryCode)
        apiParams.putPostData("devIds", devIds)
        asyncRequest(apiParams, CheckServiceStatusResult::class.java, listener)
    }

    /**
     * The ids are joined with commas, so ["a","b"] is sent as "a,b". The type goes by its enum
     * name, "DEVICE", and the answer is parsed as a list.
     */
    fun checkMallCredentialStatus(type: MallObjectType, objectIds: ArrayList<String>, listener: ResultListener<ArrayList<MallCredentialResult>>) {
        val apiParams = ApiParams("thing.m.mall.credential.status.check", "1.0")
        apiParams.setSessionRequire(true)
        apiParams.putPostData("objectType", type.name)
        apiParams.putPostData("objectIds", objectIds.joinToString(","))
        asyncArrayList(apiParams, MallCredentialResult::class.java, listener)
    }
}
