package com.zenlanex.smart.gzlminiapp.core.app

import java.util.concurrent.ConcurrentHashMap

/** The mini apps that are open, by id and the unique code of their launch, and the one in front. */
class GZLMiniAppManager private constructor() {
    val allMiniApp: MutableMap<String, MiniApp?> = ConcurrentHashMap()

    @Volatile
    private var current: MiniApp? = null

    val curMiniApp: MiniApp?
        get() = current

    fun setCurMiniApp(miniApp: MiniApp?) {
        current = miniApp
    }

    private fun key(miniAppId: String?, extraId: String?) = "${miniAppId.orEmpty()}|${extraId.orEmpty()}"

    fun addMiniApp(miniApp: MiniApp) {
        allMiniApp[key(miniApp.miniAppId, miniApp.extraId)] = miniApp
    }

    /** A launch that knows its mini app's id only later is found by its unique code alone. */
    fun getMiniApp(miniAppId: String?, extraId: String?): MiniApp? =
        allMiniApp[key(miniAppId, extraId)] ?: if (miniAppId.isNullOrEmpty()) getMiniappByUniqueCode(extraId) else null

    fun getMiniappByUniqueCode(extraId: String?): MiniApp? =
        if (extraId.isNullOrEmpty()) null else allMiniApp.values.firstOrNull { it?.extraId == extraId }

    fun removeMiniApp(miniAppId: String?, extraId: String?) {
        val miniApp = getMiniApp(miniAppId, extraId) ?: return
        allMiniApp.values.remove(miniApp)
        if (current === miniApp) current = null
    }

    companion object {
        private val instance = GZLMiniAppManager()

        @JvmStatic
        fun getInstance(): GZLMiniAppManager = instance
    }
}
