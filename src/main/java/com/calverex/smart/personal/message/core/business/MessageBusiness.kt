/*
 * Sends session-flagged requests to several message-related cloud APIs: finding the family behind
 * a device or a linkage rule, checking whether a device's cloud storage is ordered, and marking
 * messages read in batch or all at once. Each method builds an ApiParams from a companion API name
 * and version "1.0", sets it to require a session, adds its post fields, and then hands it to the
 * Business request methods. Results come back asynchronously through the caller's ResultListener.
 * The class holds no state of its own.
 */
package com.calverex.smart.personal.message.core.business

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.personal.message.core.bean.FamilyGroupBean

class MessageBusiness : Business() {

    /**
     * 根据设备 Id 获取家庭信息
     * @param devId 设备 ID
     */
    fun getFamilyByDevice(devId: String?, listener: ResultListener<FamilyGroupBean>?) {
        // apply sets up the params and returns them. run then receives that same ApiParams as this
        // and passes it on, so the response is parsed into a FamilyGroupBean for the listener.
        ApiParams(GET_FAMILY_BY_DEVICE, "1.0").apply {
            setSessionRequire(true)
            this.putPostData("devId", devId)
        }.run {
            asyncRequest(this, FamilyGroupBean::class.java, listener)
        }
    }

    /**
     * 根据联动 Id 获取家庭信息
     * @param ruleId 联动 ID
     */
    fun getFamilyByScene(ruleId: String?, listener: ResultListener<FamilyGroupBean>?) {
        // Same shape as the device lookup, but the identifier is sent under the post key "ruleId".
        ApiParams(GET_FAMILY_BY_SCENE, "1.0").apply {
            setSessionRequire(true)
            this.putPostData("ruleId", ruleId)
        }.run {
            asyncRequest(this, FamilyGroupBean::class.java, listener)
        }
    }

    /**
     * 查询云存储是否订购
     * @param devId 设备 Id
     */
    fun getIpcStorageInfo(
        devId: String?,
        gid: String?,
        listener: ResultListener<Boolean>?
    ) {
        ApiParams(API_IPC_STORAGE_GET, "1.0").apply {
            setSessionRequire(true)
            this.putPostData("devId", devId)
            this.putPostData("gid", gid)
        }.run {
            // The response body is parsed as a Boolean, so the listener gets only the flag, with
            // no storage details.
            asyncRequest(this, Boolean::class.java, listener)
        }
    }

    /**
     * 批量已读消息
     * msgSrcIds 批量ID
     */
    fun readMessageList(msgType :Int, msgSrcIds: String?, listener: ResultListener<Boolean>?) {
        ApiParams(API_MESSAGE_HAS_READ, "1.0").apply {
            setSessionRequire(true)
            this.putPostData("msgType", msgType)
            // The ids field is sent only when msgSrcIds is non-null and non-empty. For null or an
            // empty string the request carries msgType alone.
            if (!msgSrcIds.isNullOrEmpty()) this.putPostData("ids", msgSrcIds)
        }.run {
            asyncRequestBoolean(this, listener)
        }
    }

    /**
     * 全部已读消息
     */
    fun readAllMessage(msgType :Int, listener: ResultListener<Boolean>?) {
        ApiParams(API_MESSAGE_HAS_READ_ALL, "1.0").apply {
            setSessionRequire(true)
            this.putPostData("msgType", msgType)
        }.run {
            asyncRequestBoolean(this, listener)
        }
    }

    companion object {

        private const val API_IPC_STORAGE_GET = "m.ipc.storage.get"

        /**
         * These two API names are public, unlike the others, so they can be referenced outside
         * this class.
         */
        const val GET_FAMILY_BY_DEVICE = "thing.m.device.family.get"
        const val GET_FAMILY_BY_SCENE = "thing.m.linkage.rule.queryFamilyName"

        private const val API_MESSAGE_HAS_READ = "thing.m.msg.read.batch"
        private const val API_MESSAGE_HAS_READ_ALL = "thing.m.msg.read.all"
    }
}
