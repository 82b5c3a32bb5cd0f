/*
 * Declares the channel that carries the outcome of injecting a function app's script, as a check
 * result.
 */
package com.zenlanex.smart.gzlminiapp.core.functional

import com.calverex.android.eventbus.LiveEventChannel
import com.zenlanex.smart.gzlminiapp.core.app.FunctionResultBean
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

/** The container's own events about function apps. */
interface EventDefineOfGZLInnerFunctionalEvent {
    fun functionalJSInject(): LiveEventChannel<GZLCheckResult<FunctionResultBean>>
}
