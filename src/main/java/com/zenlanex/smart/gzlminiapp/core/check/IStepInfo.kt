package com.zenlanex.smart.gzlminiapp.core.check

/** Follows the steps of a launch (for a developer debugging from the IDE). */
interface IStepInfo {
    fun onStepChanged(info: String)
}
