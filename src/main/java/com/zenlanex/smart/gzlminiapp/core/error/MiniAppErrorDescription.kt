package com.zenlanex.smart.gzlminiapp.core.error

/** A mini-app error by its code, as the loading page shows it. */
class MiniAppErrorDescription(val errorCode: Int) {
    override fun toString(): String = "error $errorCode"
}
