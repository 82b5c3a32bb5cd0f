/*
 * Holds a boolean LiveData that starts true and flips to false when a reminder is requested, so
 * observers can react; miniAppInfo is a settable slot for the app concerned.
 */
package com.zenlanex.smart.gzlminiapp.core.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/**
 * 小程序重置提醒触发器
 *
 */
class AbandonReminder {

    private val stateData = MutableLiveData<Boolean>(true)
    val state: LiveData<Boolean>
        get() = stateData

    var miniAppInfo: MiniAppInfo? = null

    companion object {
        private const val KEY_ABANDON_DIALOG_NO_REMIND = "miniapp_abandon_dialog_no_remind"
    }

    fun requestShowReminder() {
        stateData.value = false
    }
}
