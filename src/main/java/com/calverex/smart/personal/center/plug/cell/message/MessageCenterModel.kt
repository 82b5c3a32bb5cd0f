/*
 * Asks the message core which message categories have new items. Each category is stored as a flag
 * under the keys MessageCenterCell reads. The combined result is then reported through BaseModel's
 * handler, tagged with WHAT_REFRESH.
 */
package com.calverex.smart.personal.center.plug.cell.message

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.personal.message.core.api.IThingSmartMessageCore
import com.calverex.smart.personal.message.core.api.PersonalMessageCore
import com.calverex.smart.sdk.api.IThingDataCallback

/**
 * 消息中心数据层：拉取最新新消息状态并写入存储
 */
class MessageCenterModel(context: Context, handler: SafeHandler) : BaseModel(context, handler),
    MessageCenterContract.IModel {

    companion object {
        /**
         * Message code that tags the refresh result passed to resultSuccess.
         */
        const val WHAT_REFRESH = 17
    }

    private val mThingSmartMessageCore: IThingSmartMessageCore =
       PersonalMessageCore.newThingSmartMessageCore()

    /**
     * 请求新消息状态，写入存储并通过 handler 回传结果
     */
    override fun updateRedDot() {
        mThingSmartMessageCore.requestMessageNew(object : IThingDataCallback<MessageHasNew> {
            override fun onSuccess(messageHasNew: MessageHasNew?) {
                // On a null response nothing is stored and no result is sent.
                messageHasNew?.let {
                    // For example, isAlarm false, isFamily true and isNotification false gives a
                    // result of true.
                    val result = it.isAlarm || it.isFamily || it.isNotification
                    // All three flags are written before resultSuccess, so a receiver that rereads
                    // storage sees the new values.
                    ThingSecurityPreferenceGlobalUtil.set("message_alarm_has_new", it.isAlarm)
                    ThingSecurityPreferenceGlobalUtil.set("message_family_has_new", it.isFamily)
                    ThingSecurityPreferenceGlobalUtil.set(
                        "message_notification_has_new",
                        it.isNotification
                    )
                    resultSuccess(WHAT_REFRESH, result)
                }
            }

            // Errors are dropped: the stored flags keep their previous values and no result
            // message is sent.
            override fun onError(errorCode: String?, errorMessage: String?) {

            }
        })
    }

    override fun onDestroy() {

    }
}
