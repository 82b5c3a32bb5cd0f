/*
 * Sends debug messages to GZLLog under one fixed tag.
 */
package com.zenlanex.smart.gzlminiapp.smart_api

import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog

/** The wrappers' log. */
object WrapperLog {
    private const val TAG = "GZLWrapper"

    @JvmStatic
    fun d(msg: String?) = GZLLog.d(TAG, msg)
}
