package com.zenlanex.smart.gzlminiapp.core.utils

import android.content.res.Configuration

/** Whether a mini app shows dark: by the theme it was opened with ("dark", "light"), else as the app does. */
object MiniAppThemeUtil {
    @JvmStatic
    fun isMiniAppCurrentDark(themeType: String?): Boolean = when (themeType) {
        "dark" -> true
        "light" -> false
        else -> isAppCurrentDark()
    }

    @JvmStatic
    fun isAppCurrentDark(): Boolean =
        GZLMiniAppUtil.getApplication().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
