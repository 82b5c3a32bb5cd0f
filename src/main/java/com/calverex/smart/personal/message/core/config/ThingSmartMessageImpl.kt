/*
 * Implements IThingSmartMessageCore by forwarding each call to either ThingHomeSdk's message
 * instance or one of three Business objects it owns. Where the interface takes an
 * IThingDataCallback, an anonymous ResultListener adapts the result: a failure becomes onError
 * with the response's error code and message, and a success passes only the parsed result. Where
 * the interface takes a ResultListener, it is passed through unchanged or re-wrapped only to widen
 * the list type. The list queries pick a request by flags in a fixed order: splitImageKey first,
 * then encryptImage, then the plain request. onDestroy calls onDestroy on all three Business
 * objects, which are created once per instance.
 */
package com.calverex.smart.personal.message.core.config

import com.calverex.smart.android.network.Business.ResultListener
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.user.api.IBooleanCallback
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.personal.message.core.api.IThingSmartMessageCore
import com.calverex.smart.personal.message.core.bean.FamilyGroupBean
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import com.calverex.smart.personal.message.core.business.LinePushDeviceManagerBusiness
import com.calverex.smart.personal.message.core.business.MessageBusiness
import com.calverex.smart.personal.message.core.business.ThingSmartMessageBusiness
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyBean
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyRequest
import com.calverex.smart.sdk.bean.message.MessageListBean
import com.calverex.smart.sdk.bean.message.MessageType

class ThingSmartMessageImpl : IThingSmartMessageCore {

    /**
     * Serves the source-id list queries, including the encrypted and split-key variants, and the
     * attachment key lookup.
     */
    private val thingSmartMessageBusiness = ThingSmartMessageBusiness()

    /**
     * Serves the family lookups, the storage check and the read-state requests.
     */
    private val messageBusiness = MessageBusiness()

    /**
     * Serves getLineUUid and the push device list and switch requests.
     */
    private val linePushBusiness = LinePushDeviceManagerBusiness()

    /**
     * 分页查询对应消息
     * @param offset    0
     * @param limit    每页的个数
     * @param msgType  消息类型
     * @param callback 回调
     */
    override fun requestMessageListByType(
        offset: Int,
        limit: Int,
        msgType: MessageType,
        callback: IThingDataCallback<MessageListBean>?
    ) {
        // The callback is handed to the SDK unchanged. No ResultListener adapter is needed here,
        // unlike in the Business-backed queries.
        ThingHomeSdk.getMessageInstance()
            .getMessageListByMsgType(offset, limit, msgType, callback)
    }

    /**
     * 分页查询对应消息
     * @param offset 0
     * @param limit 每页的个数
     * @param msgType 消息类型
     * @param msgSrcId ipc（设备id）
     * @param callback 回调
     */
    override fun getMessageListByMsgSrcId(
        offset: Int,
        limit: Int,
        msgType: Int,
        msgSrcId: String?,
        callback: IThingDataCallback<MessageListBean>?
    ) {
        // The plain request. The four-argument override and both flagged overloads fall back to it
        // when their flags are false.
        thingSmartMessageBusiness.getMsgListBySrcId(
            offset, limit, msgType, msgSrcId,
            object : ResultListener<MessageListBean> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: MessageListBean?, apiName: String?) {
                    // If bizResponse is null, onError receives null for both code and message. Any
                    // bizResult delivered with the failure is dropped.
                    callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: MessageListBean?, apiName: String?) {
                    // Only the parsed MessageListBean reaches the caller; BusinessResponse and
                    // apiName are not passed on. A null result is forwarded as null.
                    callback?.onSuccess(bizResult)
                }
            }
        )
    }

    /**
     * 分页查询对应消息
     * @param offset 0
     * @param limit 每页的个数
     * @param msgType 消息类型
     * @param msgSrcId ipc（设备id）
     * @param encryptImage 消息中的图片使用加密机制
     * @param callback 回调
     */
    override fun getMessageListByMsgSrcId(
        offset: Int,
        limit: Int,
        msgType: Int,
        msgSrcId: String?,
        encryptImage: Boolean,
        callback: IThingDataCallback<MessageListBean>?
    ) {
        // For example, encryptImage = true sends getMsgListBySrcIdByEncrypt, which uses the same
        // offset, limit, msgType and msgSrcId as the plain request.
        if (encryptImage) {
            thingSmartMessageBusiness.getMsgListBySrcIdByEncrypt(
                offset, limit, msgType, msgSrcId,
                object : ResultListener<MessageListBean> {
                    override fun onFailure(bizResponse: BusinessResponse?, bizResult: MessageListBean?, apiName: String?) {
                        // Same error mapping as the plain query: a null response yields
                        // onError(null, null).
                        callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                    }

                    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: MessageListBean?, apiName: String?) {
                        callback?.onSuccess(bizResult)
                    }
                }
            )
        } else {
            // With encryptImage false this calls the five-argument overload, which asks for the
            // plain list.
            getMessageListByMsgSrcId(offset, limit, msgType, msgSrcId, callback)
        }
    }

    /**
     * 分页查询消息列表，同时支持查询消息中附件的秘钥信息
     * @param offset 0
     * @param limit  每页的个数
     * @param msgType  消息类型
     * @param msgSrcId  ipc（设备id）
     * @param encryptImage 消息中的图片使用加密机制
     * @param splitImageKey 是否分裂秘钥
     * @param callback     回调
     */
    override fun getMsgListBySrcIdSplitEncryptImageKey(
        offset: Int,
        limit: Int,
        msgType: Int,
        msgSrcId: String?,
        encryptImage: Boolean,
        splitImageKey: Boolean,
        callback: IThingDataCallback<MessageListBean>?
    ) {
        // Trace of the flags: splitImageKey = true always uses the split-key request and ignores
        // encryptImage. false/true reaches the encrypted request through the six-argument
        // overload. false/false ends at the plain request.
        if (splitImageKey) {
            thingSmartMessageBusiness.getMsgListBySrcIdSplitEncryptImageKey(
                offset, limit, msgType, msgSrcId,
                object : ResultListener<MessageListBean> {
                    override fun onFailure(bizResponse: BusinessResponse?, bizResult: MessageListBean?, apiName: String?) {
                        // Failure is reported with the response's code and message only, matching
                        // the other list queries.
                        callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                    }

                    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: MessageListBean?, apiName: String?) {
                        callback?.onSuccess(bizResult)
                    }
                }
            )
        } else {
            // The encryptImage flag is carried on, so this overload makes the second choice
            // between the encrypted and plain requests.
            getMessageListByMsgSrcId(offset, limit, msgType, msgSrcId, encryptImage, callback)
        }
    }

    /**
     * 检查新消息
     * @param callback
     */
    override fun requestMessageNew(callback: IThingDataCallback<MessageHasNew>?) {
        // The callback goes to the SDK as-is.
        ThingHomeSdk.getMessageInstance().requestMessageNew(callback)
    }

    /**
     * 消息已读，根据id
     * @param msgType 消息类型
     * @param msgSrcId ipc（设备id）
     * @param callback 回调
     */
    override fun readMessageByIds(
        msgType: Int,
        msgSrcId: String?,
        callback: IThingDataCallback<Boolean>?
    ) {
        // msgSrcId is sent as the ids field of a batch-read request. When it is null or empty,
        // only msgType is posted.
        messageBusiness.readMessageList(msgType, msgSrcId, object : ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                // A null bizResponse reaches the callback as onError(null, null).
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                callback?.onSuccess(bizResult)
            }
        })
    }

    /**
     * 删除对应消息
     * @param msgType       消息类型
     * @param idList
     * @param msgSrcIdList
     * @param callback      回调
     */
    override fun deleteMessageByIds(
        msgType: Int,
        idList: MutableList<String>?,
        msgSrcIdList: MutableList<String>?,
        callback: IBooleanCallback?
    ) {
        // Both id lists and the IBooleanCallback go to the SDK unchanged. Null lists are not
        // replaced here.
        ThingHomeSdk.getMessageInstance()
            .deleteMessageWithType(msgType, idList, msgSrcIdList, callback)
    }

    /**
     * 获取 uid
     * @param uid
     */
    override fun getLineUUid(
        uid: String?,
        nativeUrl: String?,
        appId: Int,
        listener: ResultListener<String>?
    ) {
        // Pure pass-through, so the listener sees the full BusinessResponse and apiName.
        linePushBusiness.getLineUUid(uid, nativeUrl, appId, listener)
    }

    /**
     * Shuts down each Business object in turn. The fields are never reassigned, so later calls on
     * this instance still reach these same objects.
     */
    override fun onDestroy() {
        thingSmartMessageBusiness.onDestroy()
        messageBusiness.onDestroy()
        linePushBusiness.onDestroy()
    }

    /**
     * 根据设备 Id 获取家庭信息
     * @param devId 设备 ID
     */
    override fun getFamilyByDevice(devId: String?, listener: ResultListener<FamilyGroupBean>?) {
        // Unlike the IThingDataCallback methods, the caller's listener gets the raw
        // BusinessResponse and apiName.
        messageBusiness.getFamilyByDevice(devId, listener)
    }

    /**
     * 根据联动 Id 获取家庭信息
     * @param sceneId 联动 ID
     */
    override fun getFamilyByScene(sceneId: String?, listener: ResultListener<FamilyGroupBean>?) {
        // sceneId is posted under the key "ruleId" by MessageBusiness.
        messageBusiness.getFamilyByScene(sceneId, listener)
    }

    /**
     * 查询云存储是否订购
     * @param devId 设备 Id
     */
    override fun getIpcStorageInfo(
        devId: String?,
        gid: String?,
        listener: ResultListener<Boolean>?
    ) {
        messageBusiness.getIpcStorageInfo(devId, gid, listener)
    }

    /**
     * 批量已读消息
     * msgSrcIds 批量ID
     */
    override fun readMessageList(msgType: Int, msgSrcIds: String?, listener: ResultListener<Boolean>?) {
        // Sends the same request as readMessageByIds, but the caller's ResultListener receives the
        // response directly instead of a mapped IThingDataCallback.
        messageBusiness.readMessageList(msgType, msgSrcIds, listener)
    }

    /**
     * 全部已读消息
     */
    override fun readAllMessage(msgType: Int, listener: ResultListener<Boolean>?) {
        // Only msgType is posted. There is no id list, so the request covers every message of that
        // type.
        messageBusiness.readAllMessage(msgType, listener)
    }

    /**
     * 从云端拉取预约的设备列表
     */
    override fun getSupportPushDeviceList(
        homeId: Long,
        listener: ResultListener<List<LinePushDeviceBean>>?
    ) {
        // The Business layer reports an ArrayList. This adapter passes bizResponse, the result and
        // apiName through unchanged, so they reach a listener typed with List.
        linePushBusiness.getPushDeviceList(homeId, object : ResultListener<ArrayList<LinePushDeviceBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<LinePushDeviceBean>?, apiName: String?) {
                // Failure also forwards any partial result and apiName, so the caller decides how
                // to handle them.
                listener?.onFailure(bizResponse, bizResult, apiName)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<LinePushDeviceBean>?, apiName: String?) {
                listener?.onSuccess(bizResponse, bizResult, apiName)
            }
        })
    }

    /**
     * 保存预约的设备列表
     */
    override fun savePushDeviceList(devIds: List<String>, listener: ResultListener<Boolean>?) {
        linePushBusiness.savePushDeviceList(devIds, listener)
    }

    /**
     * 获取已经选中的设备列表
     */
    override fun getCheckedPushDeviceList(listener: ResultListener<List<LinePushDeviceBean>>?) {
        // Same ArrayList-to-List adapter as getSupportPushDeviceList. No arguments are sent beyond
        // the listener.
        linePushBusiness.getCheckedPushDeviceList(object : ResultListener<ArrayList<LinePushDeviceBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<LinePushDeviceBean>?, apiName: String?) {
                listener?.onFailure(bizResponse, bizResult, apiName)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<LinePushDeviceBean>?, apiName: String?) {
                listener?.onSuccess(bizResponse, bizResult, apiName)
            }
        })
    }

    /**
     * 保存最终请求需要上报的设备列表
     */
    override fun saveFinalPushDeviceList(devIds: List<String>, listener: ResultListener<Boolean>?) {
        // A separate call from savePushDeviceList, backed by its own Business method. The device
        // ids are forwarded unchanged.
        linePushBusiness.saveFinalPushDeviceList(devIds, listener)
    }

    /**
     * 查询推送开关状态
     */
    override fun getPushSwitchStatusByType(type: Int, listener: ResultListener<Boolean>?) {
        linePushBusiness.getPushSwitchStatusByType(type, listener)
    }

    /**
     * 设置推送开关状态
     */
    override fun setPushSwitchStatusByType(
        type: Int,
        isClose: Boolean,
        listener: ResultListener<Boolean>?
    ) {
        // isClose is forwarded as-is to setPushSwitchByType, whose name differs from the interface
        // method.
        linePushBusiness.setPushSwitchByType(type, isClose, listener)
    }

    /**
     * 获取附件秘钥列表信息
     * @param requestList 秘钥参数列表
     */
    override fun getMessageEncryptImageKeyList(
        requestList: List<MessageEncryptImageKeyRequest>,
        callback: IThingDataCallback<MutableList<MessageEncryptImageKeyBean>?>
    ) {
        // callback is non-nullable here, so it is called without a safe call. The ArrayList result
        // satisfies MutableList? directly.
        thingSmartMessageBusiness.getMsgEncryptImageKeyList(
            requestList,
            object : ResultListener<ArrayList<MessageEncryptImageKeyBean>> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<MessageEncryptImageKeyBean>?, apiName: String?) {
                    // As in the other adapters, a null response maps to onError(null, null).
                    callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<MessageEncryptImageKeyBean>?, apiName: String?) {
                    callback.onSuccess(bizResult)
                }
            }
        )
    }
}
