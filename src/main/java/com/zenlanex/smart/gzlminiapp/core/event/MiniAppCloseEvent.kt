/*
 * A channel of close events whose model names the closing mini app by id.
 */
package com.zenlanex.smart.gzlminiapp.core.event

import com.calverex.android.eventbus.LiveEventChannel

/** A mini app closes. */
interface MiniAppCloseEvent {
    fun onEvent(): LiveEventChannel<MiniAppCloseModel>
}

class MiniAppCloseModel(val miniAppId: String?)
