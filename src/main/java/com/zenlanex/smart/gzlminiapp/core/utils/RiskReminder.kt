package com.zenlanex.smart.gzlminiapp.core.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppCloseEvent
import com.zenlanex.smart.gzlminiapp.core.event.MiniAppCloseModel
import com.calverex.android.eventbus.ThingLiveBus
import java.util.concurrent.ConcurrentHashMap

/**
 * The mini app's risk reminder: a launch asks for it ([state] REMINDING), the loading page shows
 * the dialog, and the user accepts (the launch goes on) or rejects (the mini app closes).
 * [safeWarnFlow] is true once the launch went through the safety warning.
 */
class RiskReminder {
    enum class State { REMINDING, ACCEPTED, REJECTED }

    var safeWarnFlow: Boolean? = null
    var miniAppInfo: MiniAppInfo? = null
        private set
    private val stateData = MutableLiveData<State?>(null)
    val state: LiveData<State?>
        get() = stateData

    fun setMiniAppInfo(info: MiniAppInfo) {
        miniAppInfo = info
    }

    /** Called on the main thread. */
    fun requestShowReminder() {
        safeWarnFlow = true
        stateData.value = State.REMINDING
    }

    fun accept() {
        stateData.value = State.ACCEPTED
    }

    fun reject() {
        stateData.value = State.REJECTED
        ThingLiveBus.of(MiniAppCloseEvent::class.java).onEvent().send(MiniAppCloseModel(miniAppInfo?.miniProgramId))
    }

    /** Whether the user asked not to be warned again for this mini app. */
    fun getIsReeminderShown(miniAppId: String?): Boolean = shown[miniAppId.orEmpty()] == true

    fun setIsReeminderShown(miniAppId: String?, shown: Boolean) {
        Companion.shown[miniAppId.orEmpty()] = shown
    }

    private companion object {
        val shown = ConcurrentHashMap<String, Boolean>()
    }
}
