/*
 * A single-method callback that takes a result, possibly null.
 */
package com.zenlanex.smart.gzlminiapp.open.callback

interface IMiniAppResultCallback<T> {
    fun result(t: T?)
}
