/*
 * Decides whether a mini app shows the AI agent bar and how tall it is. The agent info is read
 * from the app's extra bundle, a standalone type of 3 means the bar shows, and only then is the
 * assistant service asked for the bar height.
 */
package com.zenlanex.smart.gzlminiapp.core.utils

import android.content.Context

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.calverex.smart.ai.assistant.api.AIAssistantEnableService
import com.calverex.smart.ai.assistant.data.PanelAgentInfo
import com.calverex.smart.api.service.MicroServiceManager

/**
 * Looked up once, on first use. If it resolves to null, getAgentBarHeight falls back to 0.
 */
private val aiAssistantEnableService by lazy {
    MicroServiceManager.getInstance()
        .findServiceByInterface<AIAssistantEnableService?>(
            AIAssistantEnableService::class.java.name
        )
}

fun MiniApp.willAgentBarShow(): Boolean {
    return getPanelAgentInfo()?.standalone?.type == 3
}

//returns the agent info from the extra bundle, or null
fun MiniApp.getPanelAgentInfo(): PanelAgentInfo? {
    return extraBundle.get("agent_info") as? PanelAgentInfo
}

fun MiniApp.getAgentBarHeight(context: Context): Int {
    return if (willAgentBarShow()) {
        aiAssistantEnableService?.getAIBarViewHeight(context) ?: 0
    } else {
        0
    }
}
