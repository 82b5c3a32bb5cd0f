/*
 * A fun interface, so callers may pass a lambda.
 */
package com.zenlanex.smart.gzlminiapp.script.api

fun interface ThingScriptResultCallback<T> {
    fun onResult(result: T)
}
