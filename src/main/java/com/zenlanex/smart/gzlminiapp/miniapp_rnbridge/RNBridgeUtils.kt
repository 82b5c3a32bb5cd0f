package com.zenlanex.smart.gzlminiapp.miniapp_rnbridge

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JSHelper

/** Conversions between React Native values and script values. */
object RNBridgeUtils {
    /** A React Native callback's arguments as script values: maps and arrays become script objects. */
    @JvmStatic
    fun <R, V> argsToArrayList(args: Array<out Any?>?, runtime: R, helper: JSHelper<R, V>): ArrayList<Any?> {
        val out = ArrayList<Any?>(args?.size ?: 0)
        args?.forEach { arg ->
            out.add(
                when (arg) {
                    is ReadableMap -> helper.toJSObject(runtime, arg.toHashMap())
                    is ReadableArray -> helper.toJSArray(runtime, arg.toArrayList().toTypedArray())
                    else -> arg
                }
            )
        }
        return out
    }
}
