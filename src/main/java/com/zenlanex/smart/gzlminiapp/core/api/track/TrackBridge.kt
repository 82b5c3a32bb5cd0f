/*
 * The container calls this at its onFMP point, and implementations decide what to record.
 */
package com.zenlanex.smart.gzlminiapp.core.api.track

interface TrackBridge {
    fun onFMP()
}
