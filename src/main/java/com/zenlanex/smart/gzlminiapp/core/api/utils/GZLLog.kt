/*
 * Forwards each level to android.util.Log under the given tag and turns a null message into an
 * empty string. JvmOverloads lets Java callers leave out the throwable.
 */
package com.zenlanex.smart.gzlminiapp.core.api.utils

import android.util.Log

/** The mini-app container's log, on Android's log. */
object GZLLog {
    @JvmStatic @JvmOverloads
    fun d(tag: String?, msg: String?, t: Throwable? = null) { Log.d(tag, msg.orEmpty(), t) }

    @JvmStatic @JvmOverloads
    fun i(tag: String?, msg: String?, t: Throwable? = null) { Log.i(tag, msg.orEmpty(), t) }

    @JvmStatic @JvmOverloads
    fun w(tag: String?, msg: String?, t: Throwable? = null) { Log.w(tag, msg.orEmpty(), t) }

    @JvmStatic @JvmOverloads
    fun e(tag: String?, msg: String?, t: Throwable? = null) { Log.e(tag, msg.orEmpty(), t) }
}
