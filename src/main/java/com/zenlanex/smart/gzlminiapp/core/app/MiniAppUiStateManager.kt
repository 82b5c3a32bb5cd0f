package com.zenlanex.smart.gzlminiapp.core.app

import com.zenlanex.smart.gzlminiapp.core.utils.RiskReminder

/** The UI state one mini app keeps across its screens. */
class MiniAppUiStateManager {
    val riskReminder = RiskReminder()
}
