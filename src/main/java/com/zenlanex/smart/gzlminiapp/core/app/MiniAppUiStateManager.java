package com.zenlanex.smart.gzlminiapp.core.app;

import com.zenlanex.smart.gzlminiapp.core.utils.RiskReminder;

/** The UI state one mini app keeps across its screens. */
public class MiniAppUiStateManager {
    private final RiskReminder riskReminder = new RiskReminder();

    public RiskReminder getRiskReminder() {
        return riskReminder;
    }
}
