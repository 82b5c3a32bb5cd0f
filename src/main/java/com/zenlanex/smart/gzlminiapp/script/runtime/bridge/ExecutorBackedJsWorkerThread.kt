/*
 * Adapts JSWorkerThread so JS tasks run on a given executor instead of the base worker. A task
 * submitted from ownerThread runs inline; one from any other thread is queued on the executor.
 * Front and delayed submissions fall back to plain execute, and cancel and release do nothing.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.bridge

import com.zenlanex.smart.gzlminiapp.core.thread.JSWorkerTask
import com.zenlanex.smart.gzlminiapp.core.thread.JSWorkerThread
import java.util.concurrent.ExecutorService

internal class ExecutorBackedJsWorkerThread(
    private val executor: ExecutorService,
    private val ownerThread: Thread
) : JSWorkerThread() {

    init {
        // Release the base worker; tasks run on the given executor instead.
        super.release()
    }

    override fun execute(runnable: JSWorkerTask?) {
        if (runnable == null) {
            return
        }
        // On the owner thread the task runs synchronously, before execute returns.
        if (Thread.currentThread() == ownerThread) {
            runnable.run()
        } else {
            executor.execute(Runnable { runnable.run() })
        }
    }

    override fun executeFront(runnable: JSWorkerTask?) {
        execute(runnable)
    }

    /**
     * The delay is ignored; the task is handled like any other.
     */
    override fun executeDelay(runnable: JSWorkerTask?, delay: Int) {
        execute(runnable)
    }

    override fun isCurrentThread(): Boolean = Thread.currentThread() == ownerThread

    override fun cancel(runnable: JSWorkerTask?) = Unit

    /**
     * A no-op, so the release done once in init is never repeated.
     */
    override fun release() = Unit
}
