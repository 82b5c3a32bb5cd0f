package com.zenlanex.smart.gzlminiapp.core.api.utils

/** Logs under the given name; for objects that log as [Loggable] by delegation. */
class Tag(private val name: String) : Loggable {
    override fun logD(msg: String) = GZLLog.d(name, msg)

    override fun logI(msg: String) = GZLLog.i(name, msg)

    override fun logW(msg: String) = GZLLog.w(name, msg)

    override fun logE(msg: String) = GZLLog.e(name, msg)

    override fun logE(ex: Exception, msg: String) = GZLLog.e(name, msg, ex)
}
