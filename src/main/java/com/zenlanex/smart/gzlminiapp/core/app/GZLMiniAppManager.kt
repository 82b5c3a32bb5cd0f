package com.zenlanex.smart.gzlminiapp.core.app

import java.util.concurrent.ConcurrentHashMap

/** The mini apps that are open, by id, and the one in front. */
class GZLMiniAppManager private constructor() {
    val allMiniApp: MutableMap<String, MiniApp?> = ConcurrentHashMap()

    @Volatile
    private var current: MiniApp? = null

    val curMiniApp: MiniApp?
        get() = current

    fun setCurMiniApp(miniApp: MiniApp?) {
        current = miniApp
    }

    companion object {
        private val instance = GZLMiniAppManager()

        @JvmStatic
        fun getInstance(): GZLMiniAppManager = instance
    }
}
