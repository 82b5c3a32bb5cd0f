/*
 * Gives any implementing class tagged logging through GZLLog and assertions that depend on the
 * debug flag. An implementer may override logTag when the simple class name does not fit.
 */
package com.zenlanex.smart.gzlminiapp.core.api.utils

import com.zenlanex.smart.gzlminiapp.core.utils.checkDebug
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType

/** Logs under the class's own name. */
interface Loggable {
    val logTag: String
        get() = javaClass.simpleName

    /** Assertions hold in debug builds only. */
    val isAssertEnabled: Boolean
        get() = GZLWrapper.isAppDebug()

    /**
     * The message is built inside the lambda handed to checkDebug and gets logTag as its prefix.
     */
    fun assert_(expr: Boolean, lazyMessage: () -> String) = checkDebug(expr) { "$logTag: ${lazyMessage()}" }

    /**
     * Every log type reports as enabled, and the log methods below never consult this.
     */
    fun isEnabled(type: LogType): Boolean = true

    /**
     * Verbose messages are written at debug level, the same as logD.
     */
    fun logV(msg: String) = GZLLog.d(logTag, msg)

    fun logD(msg: String) = GZLLog.d(logTag, msg)

    fun logI(msg: String) = GZLLog.i(logTag, msg)

    fun logW(msg: String) = GZLLog.w(logTag, msg)

    fun logE(msg: String) = GZLLog.e(logTag, msg)

    fun logE(ex: Exception, msg: String) = GZLLog.e(logTag, msg, ex)
}
