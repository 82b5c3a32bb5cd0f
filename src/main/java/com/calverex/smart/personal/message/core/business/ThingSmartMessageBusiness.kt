package com.calverex.smart.personal.message.core.business

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyBean
import com.calverex.smart.sdk.bean.message.MessageEncryptImageKeyRequest
import com.calverex.smart.sdk.bean.message.MessageListBean

/**
 * Cloud calls for the messages of one source (a device) and the keys of their encrypted images.
 */
class ThingSmartMessageBusiness : Business() {

    /**
     * One page of the source's messages, each carrying the key of its encrypted image.
     */
    fun getMsgListBySrcIdByEncrypt(
        offset: Int, limit: Int, msgType: Int, msgSrcId: String?, listener: ResultListener<MessageListBean>?
    ) {
        asyncRequest(pageParams(API_MSG_LIST_BY_SRC, offset, limit, msgType, msgSrcId), MessageListBean::class.java, listener)
    }

    /**
     * One page of the source's messages, their images not encrypted, so without keys.
     */
    fun getMsgListBySrcId(
        offset: Int, limit: Int, msgType: Int, msgSrcId: String?, listener: ResultListener<MessageListBean>?
    ) {
        asyncRequest(pageParams(API_MSG_LIST_BY_SRC_PLAIN, offset, limit, msgType, msgSrcId), MessageListBean::class.java, listener)
    }

    /**
     * One page of the source's messages without their image keys, which getMsgEncryptImageKeyList
     * then fetches.
     */
    fun getMsgListBySrcIdSplitEncryptImageKey(
        offset: Int, limit: Int, msgType: Int, msgSrcId: String?, listener: ResultListener<MessageListBean>?
    ) {
        asyncRequest(pageParams(API_MSG_LIST_BY_SRC_SPLIT_KEY, offset, limit, msgType, msgSrcId), MessageListBean::class.java, listener)
    }

    fun getMsgEncryptImageKeyList(
        requestList: List<MessageEncryptImageKeyRequest>, listener: ResultListener<ArrayList<MessageEncryptImageKeyBean>>?
    ) {
        ApiParams(API_MSG_IMAGE_KEY_LIST, "1.0").apply {
            setSessionRequire(true)
            putPostData("msgIds", requestList.joinToString(",") { it.msgId })
        }.run { asyncArrayList(this, MessageEncryptImageKeyBean::class.java, listener) }
    }

    private fun pageParams(api: String, offset: Int, limit: Int, msgType: Int, msgSrcId: String?) =
        ApiParams(api, "1.0").apply {
            setSessionRequire(true)
            putPostData("offset", offset)
            putPostData("limit", limit)
            putPostData("msgType", msgType)
            putPostData("msgSrcId", msgSrcId)
        }

    companion object {
        const val API_MSG_LIST_BY_SRC = "thing.m.msg.src.list"
        const val API_MSG_LIST_BY_SRC_PLAIN = "thing.m.msg.src.list.plain"
        const val API_MSG_LIST_BY_SRC_SPLIT_KEY = "thing.m.msg.src.list.split.key"
        const val API_MSG_IMAGE_KEY_LIST = "thing.m.msg.image.key.list"
    }
}
