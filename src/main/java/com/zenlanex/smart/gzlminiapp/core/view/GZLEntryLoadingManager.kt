package com.zenlanex.smart.gzlminiapp.core.view

/**
 * What the loading screen showed (its icon, background colour, panel or mini-app logo), kept so
 * that the mini app's page can show the same while its content loads.
 */
class GZLEntryLoadingManager private constructor() {
    @Volatile
    var loadingIcon: Any? = null
        private set
    @Volatile
    var loadingThemeBgColor: Int? = null
        private set
    @Volatile
    var isPanelLoading = false
        private set
    @Volatile
    var shownAt = 0L
        private set

    fun saveLoadingIconUrl(icon: Any?) {
        if (icon != null) loadingIcon = icon
    }

    fun setLoadingThemeBgColor(color: Int) {
        loadingThemeBgColor = color
    }

    fun saveLoadingParams(isPanel: Boolean) {
        isPanelLoading = isPanel
    }

    fun entryLoadingShow() {
        shownAt = System.currentTimeMillis()
    }

    companion object {
        private val instance = GZLEntryLoadingManager()

        @JvmStatic
        fun getInstance(): GZLEntryLoadingManager = instance
    }
}
