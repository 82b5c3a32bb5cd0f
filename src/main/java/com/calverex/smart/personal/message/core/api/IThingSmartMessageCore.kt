package com.calverex.smart.personal.message.core.api

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.user.api.IBooleanCallback
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.personal.message.core.bean.FamilyGroupBean
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyBean
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyRequest
import com.calverex.smart.sdk.bean.message.MessageListBean
import com.calverex.smart.sdk.bean.message.MessageType

/**
 * Message core function list
 *
 */
interface IThingSmartMessageCore {

    /**
     * Message unread query
     *
     */
    fun requestMessageNew(callback: IThingDataCallback<MessageHasNew>?)

    /**
     * PersonalMessageCore delegates to one shared instance, so calling onDestroy on it affects
     * every caller of that object.
     */
    fun onDestroy()

    /**
     * set push switch
     *
     * @param type
     * @param isClose
     */
    fun setPushSwitchStatusByType(type: Int, isClose: Boolean, listener: Business.ResultListener<Boolean>?)

    /**
     * get current push switch status
     *
     * @param type
     */
    fun getPushSwitchStatusByType(type: Int, listener: Business.ResultListener<Boolean>?)

    /**
     * Query home devices to receive push list
     *
     * @param homeId
     */
    fun getSupportPushDeviceList(
        homeId: Long,
        listener: Business.ResultListener<List<LinePushDeviceBean>>?
    )

    /**
     * Query home device push list
     *
     */
    fun getCheckedPushDeviceList(listener: Business.ResultListener<List<LinePushDeviceBean>>?)

    /**
     * Save home device push list
     *
     * @param devIds List of selected device IDs
     */
    fun savePushDeviceList(devIds: List<String>, listener: Business.ResultListener<Boolean>?)

    /**
     * Save push devices to user
     *
     * @param devIds User selected device ID list
     */
    fun saveFinalPushDeviceList(devIds: List<String>, listener: Business.ResultListener<Boolean>?)

    /**
     * Query list by message type
     *
     * @param offset
     * @param limit
     * @param msgType The message type. Required fields
     */
    fun requestMessageListByType(
        offset: Int,
        limit: Int,
        msgType: MessageType,
        callback: IThingDataCallback<MessageListBean>?
    )

    /**
     * Request to mark the message as read
     *
     * @param msgType
     * @param msgSrcIds
     * @param listener
     */
    fun readMessageList(
        msgType: Int,
        msgSrcIds: String?,
        listener: Business.ResultListener<Boolean>?
    )

    /**
     * Delete message info
     *
     * @param msgType
     * @param idList
     * @param msgSrcIdList
     */
    fun deleteMessageByIds(
        msgType: Int,
        idList: MutableList<String>?,
        msgSrcIdList: MutableList<String>?,
        callback: IBooleanCallback?
    )

    /**
     * Query the Line UUID
     *
     * @param uid
     */
    fun getLineUUid(
        uid: String?,
        nativeUrl: String?,
        appId: Int,
        listener: Business.ResultListener<String>?
    )

    /**
     * Get the family of the device
     *
     * @param devId
     */
    fun getFamilyByDevice(devId: String?, listener: Business.ResultListener<FamilyGroupBean>?)

    /**
     * Get the family of the scene
     */
    fun getFamilyByScene(
        sceneId: String?, listener: Business.ResultListener<FamilyGroupBean>?
    )

    /**
     * Get IPC storage info
     *
     * @param devId Device ID
     * @param gid Gateway ID
     */
    fun getIpcStorageInfo(devId: String?, gid: String?, listener: Business.ResultListener<Boolean>?)

    /**
     * Mark messages as read by type and source id
     *
     * @param msgType
     * @param msgSrcId
     * @param callback
     */
    fun readMessageByIds(msgType: Int, msgSrcId: String?, callback: IThingDataCallback<Boolean>?)

    /**
     * Mark all messages of the type as read
     *
     */
    fun readAllMessage(msgType: Int, listener: Business.ResultListener<Boolean>?)

    /**
     * Paging query to get the message list
     *
     */
    fun getMessageListByMsgSrcId(
        offset: Int,
        limit: Int,
        msgType: Int,
        msgSrcId: String?,
        callback: IThingDataCallback<MessageListBean>?,
    )

    /**
     * Paging query to get the message list
     *
     * @param encryptImage
     */
    fun getMessageListByMsgSrcId(
        offset: Int,
        limit: Int,
        msgType: Int,
        msgSrcId: String?,
        encryptImage: Boolean,
        callback: IThingDataCallback<MessageListBean>?,
    )

    /**
     * Unlike the other methods here, the callback is non-nullable, so callers must always pass
     * one.
     */
    fun getMessageEncryptImageKeyList(
        requestList: List<MessageEncryptImageKeyRequest>,
        callback: IThingDataCallback<MutableList<MessageEncryptImageKeyBean>?>
    )

    /**
     * Takes the same offset, limit, msgType, msgSrcId and encryptImage as the second
     * getMessageListByMsgSrcId overload, plus the splitImageKey flag.
     */
    fun getMsgListBySrcIdSplitEncryptImageKey(
        offset: Int,
        limit: Int,
        msgType: Int,
        msgSrcId: String?,
        encryptImage: Boolean,
        splitImageKey: Boolean,
        callback: IThingDataCallback<MessageListBean>?
    )

}
