package com.zenlanex.smart.gzlminiapp.core.resource.manage

/**
 * The base of the resource jobs. The first result of a start reaches the callback; a job may
 * notify again (a cached answer, then the cloud's), and those later results are dropped.
 */
abstract class BaseResourceJob<K : ResourceJob.Key, A>(val jobKey: K) : ResourceJob<K, A> {
    @Volatile
    var cancelRequested = false
        private set
    private var callback: ResourceJob.Callback<A>? = null

    protected abstract fun onStart(policy: ResourcePolicy)

    protected open fun onCancelRequested() {
        cancelRequested = true
    }

    override fun start(policy: ResourcePolicy, callback: ResourceJob.Callback<A>) {
        this.callback = callback
        onStart(policy)
    }

    override fun cancel() = onCancelRequested()

    private fun take(): ResourceJob.Callback<A>? = synchronized(this) { callback.also { callback = null } }

    protected fun notifySuccess(result: A) {
        take()?.onSuccess(result)
    }

    protected fun notifyError(error: Throwable) {
        take()?.onError(error)
    }

    protected fun notifyCanceled() {
        take()?.onCanceled()
    }
}
