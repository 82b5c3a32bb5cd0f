/*
 * GZLWrapper.dispatchLoginEvent calls this on every login or logout.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.adapter

interface OnLoginEvent {
    fun onLogin()

    fun onLogout()
}
