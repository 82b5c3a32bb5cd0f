package com.zenlanex.smart.gzlminiapp.core.utils

/** The mini app's risk reminder; [safeWarnFlow] is true once the launch went through the safety warning. */
class RiskReminder {
    var safeWarnFlow: Boolean? = null
}
