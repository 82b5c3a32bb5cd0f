package com.zenlanex.smart.gzlminiapp.core.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** The container's threads: the main thread and one pool for file and network work. */
object ThreadPoolManager {
    private val main = Handler(Looper.getMainLooper())
    private val io = Executors.newCachedThreadPool()

    @JvmStatic
    fun runOnMainThread(block: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) block.run() else main.post(block)
    }

    @JvmStatic
    fun executeIOByThing(block: Runnable) {
        io.execute(block)
    }
}
