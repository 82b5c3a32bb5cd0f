package com.zenlanex.smart.gzlminiapp.core.resource.manage

/** A job that resolves one resource of a mini app (its info, its package) for a key. */
interface ResourceJob<K : ResourceJob.Key, A> {
    /** What a job resolves; equal keys name the same resource. */
    interface Key

    interface Callback<A> {
        fun onSuccess(result: A)

        fun onError(error: Throwable)

        fun onCanceled()
    }

    fun start(policy: ResourcePolicy, callback: Callback<A>)

    fun cancel()
}
