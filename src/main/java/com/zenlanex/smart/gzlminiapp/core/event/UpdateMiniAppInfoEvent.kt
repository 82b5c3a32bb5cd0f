package com.zenlanex.smart.gzlminiapp.core.event

import com.calverex.android.eventbus.LiveEventChannel
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/** A launch has its mini app's info. */
interface UpdateMiniAppInfoEvent {
    fun updateMiniAppInfo(): LiveEventChannel<MiniAppInfo>
}
