package com.zenlanex.smart.gzlminiapp.core.event

import com.calverex.android.eventbus.LiveEventChannel

/** The mini app's page is up: its loading page closes. */
interface LoadingPageCloseEvent {
    fun onEvent(): LiveEventChannel<MiniAppCloseModel>
}
