/*
 * Provides debug-only assertions. Each check throws IllegalStateException only when GZLWrapper
 * reports debug mode, a value read once and cached; in other modes every check does nothing.
 */
package com.zenlanex.smart.gzlminiapp.core.utils

import android.os.Looper

import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper

private val isAppDebug by lazy {
    GZLWrapper.isAppDebug()
}
private val mainThread by lazy {
    Looper.getMainLooper().thread
}

fun checkMainThread() {
    checkThread(mainThread)
}

/**
 * The message lambda runs only when the check fails, so building the message costs nothing when
 * the thread is right.
 */
fun checkThread(thread: Thread, lazyMessage: () -> String) {
    if (isAppDebug && Thread.currentThread() != thread) {
        throw IllegalStateException(lazyMessage())
    }
}

fun checkThread(thread: Thread, message: String? = null) {
    if (isAppDebug && Thread.currentThread() != thread) {
        throw IllegalStateException(
            message ?: "Expected to be called on ${thread.name} but was ${Thread.currentThread().name}"
        )
    }
}

fun checkDebug(value: Boolean, lazyMessage: (() -> String)? = null) {
    if (isAppDebug && !value) {
        val message = lazyMessage?.invoke() ?: "Check failed"
        throw IllegalStateException(message)
    }
}

@JvmOverloads
fun checkDebug(lazyValue: () -> Boolean, lazyMessage: (() -> String)? = null) {
    if (isAppDebug && !lazyValue()) {
        val message = lazyMessage?.invoke() ?: "Check failed"
        throw IllegalStateException(message)
    }
}
