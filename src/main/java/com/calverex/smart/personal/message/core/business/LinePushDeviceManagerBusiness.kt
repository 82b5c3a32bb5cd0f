/*
 * Each method builds one session-bound request that names a cloud API at version "1.0" and carries
 * its fields as post data. It then hands the request to an inherited async helper, which answers
 * through the listener as a String, a list of LinePushDeviceBean or a Boolean. The methods share
 * no state, so their calls can come in any order.
 */
package com.calverex.smart.personal.message.core.business

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean

/**
 * Cloud calls for the push switches, the devices that push their messages and the Line account.
 */
class LinePushDeviceManagerBusiness : Business() {

    /**
     * The uid, nativeUrl and appId values go out as post fields, and the answer is parsed as a
     * plain String.
     */
    fun getLineUUid(uid: String?, nativeUrl: String?, appId: Int, listener: ResultListener<String>?) {
        ApiParams(API_LINE_UUID_GET, "1.0").apply {
            setSessionRequire(true)
            putPostData("uid", uid)
            putPostData("nativeUrl", nativeUrl)
            putPostData("appId", appId)
        }.run { asyncRequest(this, String::class.java, listener) }
    }

    /**
     * Only the homeId goes out, so the list holds the devices of that one home.
     */
    fun getPushDeviceList(homeId: Long, listener: ResultListener<ArrayList<LinePushDeviceBean>>?) {
        ApiParams(API_PUSH_DEVICE_LIST, "1.0").apply {
            setSessionRequire(true)
            putPostData("homeId", homeId)
        }.run { asyncArrayList(this, LinePushDeviceBean::class.java, listener) }
    }

    /**
     * Besides the session, the request carries no field; the answer lists the devices already
     * chosen.
     */
    fun getCheckedPushDeviceList(listener: ResultListener<ArrayList<LinePushDeviceBean>>?) {
        ApiParams(API_PUSH_DEVICE_CHECKED, "1.0").apply {
            setSessionRequire(true)
        }.run { asyncArrayList(this, LinePushDeviceBean::class.java, listener) }
    }

    /**
     * The ids travel as one comma-joined field: ["a1","b2"] is sent as "a1,b2", and an empty list
     * sends an empty string.
     */
    fun savePushDeviceList(devIds: List<String>, listener: ResultListener<Boolean>?) {
        ApiParams(API_PUSH_DEVICE_SAVE, "1.0").apply {
            setSessionRequire(true)
            putPostData("devIds", devIds.joinToString(","))
        }.run { asyncRequestBoolean(this, listener) }
    }

    /**
     * The ids are encoded as in savePushDeviceList, but the request goes to a separate API.
     */
    fun saveFinalPushDeviceList(devIds: List<String>, listener: ResultListener<Boolean>?) {
        ApiParams(API_PUSH_DEVICE_FINAL_SAVE, "1.0").apply {
            setSessionRequire(true)
            putPostData("devIds", devIds.joinToString(","))
        }.run { asyncRequestBoolean(this, listener) }
    }

    /**
     * The type is sent as given, and the listener gets the switch state as a Boolean.
     */
    fun getPushSwitchStatusByType(type: Int, listener: ResultListener<Boolean>?) {
        ApiParams(API_PUSH_SWITCH_GET, "1.0").apply {
            setSessionRequire(true)
            putPostData("type", type)
        }.run { asyncRequestBoolean(this, listener) }
    }

    /**
     * Both the type and the isClose flag are sent as they are, and the listener gets the cloud's
     * Boolean answer.
     */
    fun setPushSwitchByType(type: Int, isClose: Boolean, listener: ResultListener<Boolean>?) {
        ApiParams(API_PUSH_SWITCH_SET, "1.0").apply {
            setSessionRequire(true)
            putPostData("type", type)
            putPostData("isClose", isClose)
        }.run { asyncRequestBoolean(this, listener) }
    }

    /**
     * These are the API names of the calls above, and each call pairs its name with version "1.0".
     */
    companion object {
        const val API_LINE_UUID_GET = "thing.m.line.uuid.get"
        const val API_PUSH_DEVICE_LIST = "thing.m.msg.push.device.list"
        const val API_PUSH_DEVICE_CHECKED = "thing.m.msg.push.device.checked"
        const val API_PUSH_DEVICE_SAVE = "thing.m.msg.push.device.save"
        const val API_PUSH_DEVICE_FINAL_SAVE = "thing.m.msg.push.device.final.save"
        const val API_PUSH_SWITCH_GET = "thing.m.msg.push.switch.get"
        const val API_PUSH_SWITCH_SET = "thing.m.msg.push.switch.set"
    }
}
