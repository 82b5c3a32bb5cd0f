/*
 * Keeps whether the app shows dark, read only when initConfig runs; false before that.
 */
package com.zenlanex.smart.gzlminiapp.core.theme

import android.content.res.Configuration
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil

/** The app's theme as the mini apps take it. */
object AppThemeUtil {
    @Volatile
    var isDarkMode = false
        private set

    @JvmStatic
    fun initConfig() {
        val uiMode = GZLMiniAppUtil.getApplication().resources.configuration.uiMode
        // Only uiMode's night bits count; undefined reads as light.
        isDarkMode = uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
