/*
 * Opens the aiAssistant route through UrlRouter with a fixed set of parameters, and can add a
 * chatId entry on top of them.
 */
package com.calverex.smart.scene.home.tab.app

import android.content.Context
import android.os.Bundle
import com.calverex.smart.api.router.UrlRouter

/**
 * AI 助手路由跳转封装。
 */
object VibeCodingRoute {

    private const val URL = "aiAssistant"
    private const val KEY_APP_CHAT_ID = "chatId"

    /**
     * 内置参数，调用方只需提供 Context。
     */
    private fun buildParams(): Bundle = Bundle().apply {
        putString("agentKey", "agent_ai_vibe_coding")
        putString("agent_source", "agent_ai_vibe_coding")
        putString("inputMode", "text")
        putString("send", "0")
        putString("source", "agent_ai_vibe_coding")
        putInt("input_status", 1)
    }

    fun launch(context: Context) {
        UrlRouter.execute(UrlRouter.makeBuilder(context, URL, buildParams()))
    }

    /**
     * 携带 appChatId 启动。
     */
    fun launchWithChatHistory(context: Context, appChatId: String) {
        // Each call builds a fresh Bundle, so the chatId added here never reaches later launch
        // calls.
        val params = buildParams().apply { putString(KEY_APP_CHAT_ID, appChatId) }
        UrlRouter.execute(UrlRouter.makeBuilder(context, URL, params))
    }
}
