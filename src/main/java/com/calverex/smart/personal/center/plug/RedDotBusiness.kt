package com.calverex.smart.personal.center.plug

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.home.sdk.bean.MessageHasNew

internal class RedDotBusiness: Business() {

    fun feedbackWhetherNew(listener: ResultListener<Boolean?>) {
        val apiParams = ApiParams("thing.m.feedback.whether.new", "1.0")
        apiParams.isSessionRequire = true
        asyncRequest(apiParams, Boolean::class.java, listener)
    }

    fun unReadFeedbackNew(listener: ResultListener<Boolean?>) {
        val apiParams = ApiParams("thing.m.feedback.whether.exist.unread", "1.0")
        apiParams.isSessionRequire = true
        asyncRequest(apiParams, Boolean::class.java, listener)
    }

    fun unReadFeedback(listener: ResultListener<Int?>) {
        val apiParams = ApiParams("thing.council.feedback.unread.count", "1.0")
        apiParams.isSessionRequire = true
        asyncRequest(apiParams, Int::class.java, listener)
    }

    fun messageNew(listener: ResultListener<MessageHasNew?>) {
        val apiParams = ApiParams("thing.m.msg.new", "1.0")
        apiParams.isSessionRequire = true
        asyncRequest(apiParams, MessageHasNew::class.java, listener)
    }

}
