// Stand-in for the vendor activator kit's log functions: they write to the Android log.
package com.calverex.smart.activator.core.kit.utils

import android.util.Log

private const val TAG = "ThingActivator"

fun logd(msg: String, tag: String = TAG) {
    Log.d(tag, msg)
}

fun logi(msg: String, tag: String = TAG) {
    Log.i(tag, msg)
}

fun logw(msg: String, tag: String = TAG) {
    Log.w(tag, msg)
}

fun loge(msg: String, tag: String = TAG) {
    Log.e(tag, msg)
}
