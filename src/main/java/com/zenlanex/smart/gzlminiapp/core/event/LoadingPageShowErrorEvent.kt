package com.zenlanex.smart.gzlminiapp.core.event

import com.calverex.android.eventbus.LiveEventChannel
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

/** A launch failed: the loading page shows the error. */
interface LoadingPageShowErrorEvent {
    fun onEvent(): LiveEventChannel<LoadingPageShowErrorModel>
}

class LoadingPageShowErrorModel(val miniAppId: String?, val checkResult: GZLCheckResult<*>?)
