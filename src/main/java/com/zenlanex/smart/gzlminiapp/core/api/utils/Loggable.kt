package com.zenlanex.smart.gzlminiapp.core.api.utils

import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType

/** Logs under the class's own name. */
interface Loggable {
    fun isEnabled(type: LogType): Boolean = true

    fun logD(msg: String) = GZLLog.d(javaClass.simpleName, msg)

    fun logI(msg: String) = GZLLog.i(javaClass.simpleName, msg)

    fun logW(msg: String) = GZLLog.w(javaClass.simpleName, msg)

    fun logE(msg: String) = GZLLog.e(javaClass.simpleName, msg)

    fun logE(ex: Exception, msg: String) = GZLLog.e(javaClass.simpleName, msg, ex)
}
